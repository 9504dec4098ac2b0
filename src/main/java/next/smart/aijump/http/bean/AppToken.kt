/*
 * Holds an access token string and its token type; both are required.
 */
package next.smart.aijump.http.bean

data class AppToken(
    val accessToken: String,
    val tokenType: String
)
