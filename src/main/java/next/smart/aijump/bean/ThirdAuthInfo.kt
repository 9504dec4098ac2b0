/*
 * Third-party profile; avatar, nickname and birthday default to empty strings.
 */
package next.smart.aijump.bean

data class ThirdAuthInfo(
    val externalUserId: String, //用户在第三方平台的id
    val type: Int,
    val avatar: String = "",//头像URL
    val nickname: String = "",//名字
    val birthday: String = ""//生日
)
