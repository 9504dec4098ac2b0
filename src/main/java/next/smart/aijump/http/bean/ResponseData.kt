/*
 * Holds a response's payload as a raw string alongside an integer error code.
 */
package next.smart.aijump.http.bean

data class ResponseData(
    val data: String,
    val error: Int,
)
