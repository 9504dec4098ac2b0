/*
 * Phone login request body holding the phone number, the entered code and an integer type, all
 * required.
 */
package next.smart.aijump.http.bean

data class ApiReqPhoneLogin(
    val phone     : String,
    val inputCode : String,
    val type      : Int,
)
