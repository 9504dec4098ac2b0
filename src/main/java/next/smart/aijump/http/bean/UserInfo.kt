/*
 * Holds the user record built by Gson from JSON. Each SerializedName key equals its property name,
 * so renaming a property leaves the JSON key unchanged.
 */
package next.smart.aijump.http.bean

import com.google.gson.annotations.SerializedName

/**
 * isVip and isTrialVip are Ints, not Booleans. For isTrialVip, 0 means not a trial VIP and 1 means
 * a trial VIP.
 */
data class UserInfo(
    @SerializedName("etm") //到期日期
    val etm: Long,
    @SerializedName("header") //头像地址
    val header: String?,
    @SerializedName("id") //用户id
    val id: Int,
    @SerializedName("isVip") //用户Vip状态
    val isVip: Int,
    @SerializedName("isTrialVip") //用户Vip状态    0:不是体验vip 1:是体验vip
    val isTrialVip: Int,
    @SerializedName("name") //昵称
    val name: String,
    @SerializedName("ph") //电话号码
    val ph: String?,
    @SerializedName("birthday") //生日
    val birthday: String?,
    @SerializedName("accountId")
    val accountId: String?
)
