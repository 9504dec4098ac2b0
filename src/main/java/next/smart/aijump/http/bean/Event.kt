/*
 * Ad event record: the ad fields default to empty, while position_id and description are required.
 */
package next.smart.aijump.http.bean

data class Event(val ad_id: String = "",
                 val ad_time: String = "",
                 val ad_count: String = "",
                 val position_id: String,
                 val description: String
)
