/*
 * Wraps one non-null string payload as a data class with value-based equality.
 */
package next.smart.aijump.http.bean

data class RequestData(
    val data: String
)
