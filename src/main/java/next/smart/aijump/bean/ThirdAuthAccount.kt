/*
 * Holds only the user's account id on a third-party platform.
 */
package next.smart.aijump.bean

data class ThirdAuthAccount(
    val accountId: String //用户在第三方平台的id
)
