/*
 * Upload body that packs the workout details into one sportData string, with day and time as Long.
 */
package next.smart.aijump.http.bean

data class ApiReqSaveSportData2(
    val sportData: String,
    val sportDay: Long,
    val sportTime: Long,

)
