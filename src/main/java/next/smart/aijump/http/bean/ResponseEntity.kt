/*
 * Generic response wrapper pairing an error code and message with a payload of type T.
 */
package next.smart.aijump.http.bean

data class ResponseEntity<T>(
    val error: Int,
    val message: String,
    val data: T,
)
