/*
 * Request body giving the start and end day bounds for a sport data query.
 */
package next.smart.aijump.http.bean

data class ApiReqSportData(
    val startDay: Long,
    val endDay: Long
)
