/*
 * Request body holding the phone number that an SMS code is sent to.
 */
package next.smart.aijump.http.bean

data class ApiReqSendSmsCode(
    val phone: String
)
