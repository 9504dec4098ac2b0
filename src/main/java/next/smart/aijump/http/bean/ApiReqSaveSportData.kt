/*
 * Request body for uploading one workout: sport type code, counts, calories, string speeds, time
 * and day.
 */
package next.smart.aijump.http.bean

data class ApiReqSaveSportData(
    val sportType: Int,
    val time: Int,
    val counts: Int,
    val calories: Int,
    val topSpeed: String,
    val averageSpeed: String,
    val sportTime: Int,
    val sportDay: Int,
)
