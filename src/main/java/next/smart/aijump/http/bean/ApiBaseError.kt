/*
 * Error reply from the API, pairing a numeric code with its message.
 */
package next.smart.aijump.http.bean

data class ApiBaseError(
    val errCode: Int,
    val errMsg: String
)
