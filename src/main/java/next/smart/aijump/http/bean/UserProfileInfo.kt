/*
 * Holds editable profile fields, each defaulting to an empty string.
 */
package next.smart.aijump.http.bean

data class UserProfileInfo(
    val birthday: String = "",
    val nickname: String = "",
    val avatarFilePath: String = ""
)
