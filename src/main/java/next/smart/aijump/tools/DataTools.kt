/*
 * Persists login state, account, user info, app config, token, flags and per-view sport modes
 * through SpTools, storing objects as Gson JSON under fixed keys. Readers turn missing or
 * unparseable data into null or a default, so callers must handle absence. Derived checks such as
 * isVip or isPayLogin re-read and re-parse storage on every call. calculateCost is the only pure
 * computation, estimating consumption from duration and jump count.
 */
package next.smart.aijump.tools

import android.text.TextUtils

import com.google.gson.Gson

import next.smart.aijump.bean.SportDataMode
import next.smart.aijump.bean.ThirdAuthAccount
import next.smart.aijump.http.bean.AppConf
import next.smart.aijump.http.bean.AppToken
import next.smart.aijump.http.bean.UserInfo

object DataTools {

    // 用户引导
    private const val KEY_SP_USER_GUIDE = "sp_user_guide"

    // 已经登录手机号.
    private const val KEY_SP_PHONE_SIGN_IN = "sp_phone_sign_in"

    // 同意了隐私协议.
    private const val KEY_SP_AGREE_PRIVACY = "sp_agree_privacy"

    // 每月维度的跳绳运动记录的模式
    private const val KEY_SP_MONTHLY_SPORT_DATA_MODE = "sp_monthly_sport_data_mode"

    // 每周维度的跳绳运动记录的模式
    private const val KEY_SP_WEEKLY_SPORT_DATA_MODE = "sp_weekly_sport_data_mode"

    // 每日维度的跳绳运动记录的模式
    private const val KEY_SP_TODAY_SPORT_DATA_MODE = "sp_today_sport_data_mode"

    // 是否已经打开过App
    private const val KEY_SP_OPENED_APP = "sp_opened_app"

    // 已登录账号
    private const val KEY_SP_USER_THIRD_ACCOUNT = "sp_user_third_account"

    // 已获取用户信息
    private const val KEY_SP_USER_INFO = "sp_user_info"

    // app配置
    private const val KEY_SP_APP_CONF = "sp_app_conf"

    // app token
    private const val KEY_SP_APP_TOKEN = "sp_app_token"

    // 保持应用健康
    private const val KEY_SP_KEEP_APP_HEALTH = "sp_keep_app_health"

    // GAID
    private const val KEY_SP_DEVICE_GAID = "sp_device_gaid"

    // 清除已登录账号
    fun clearThirdAuthAccount() {
        // Clearing phone sign-in first and then writing "" makes getThirdAuthAccount return null
        // afterwards, which also turns BaseTools.accountId into "".
        clearPhoneSignIn()
        SpTools.putString(KEY_SP_USER_THIRD_ACCOUNT, "")
    }

    // 登出
    fun logout() {
        clearThirdAuthAccount()
    }

    //获取token
    fun getAuthorizationHeader(): String {
        val token = getAppToken()
        // Joins token type and access token with a space: type "Bearer" and token "abc" give
        // "Bearer abc". With no stored token the header is "".
        return token?.let { "${token.tokenType} ${token.accessToken}" } ?: ""
    }

    //gaid
    fun getGaid(): String {
        return SpTools.getString(KEY_SP_DEVICE_GAID, "")
    }

    // 清除手机号登录状态
    fun clearPhoneSignIn() {
        SpTools.putBoolean(KEY_SP_PHONE_SIGN_IN, false)
    }

    // 获取app保持应用健康
    fun isKeepAppHealth(): Boolean {
        return SpTools.getBoolean(KEY_SP_KEEP_APP_HEALTH, false)
    }

    // 设置app保持应用健康
    fun setKeepAppHealth(boolean: Boolean) {
        return SpTools.putBoolean(KEY_SP_KEEP_APP_HEALTH, boolean)
    }

    // 获取已登录账号
    fun getThirdAuthAccount(): ThirdAuthAccount? {
        // Unlike the other readers, there is no empty check here; an empty or malformed value
        // still ends in null, through Gson or through the catch.
        val dataSerial = SpTools.getString(KEY_SP_USER_THIRD_ACCOUNT)
        return try {
            Gson().fromJson(dataSerial, ThirdAuthAccount::class.java)
        } catch (e: Exception) {
            null
        }
    }

    // 保存已登录账号
    fun saveThirdAuthAccount(info: ThirdAuthAccount) {
        SpTools.putString(
            KEY_SP_USER_THIRD_ACCOUNT, Gson().toJson(info)
        )
    }

    // 获取已获取用户信息
    fun getUserInfo(): UserInfo? {
        val dataSerial = SpTools.getString(KEY_SP_USER_INFO, "")
        // Empty storage skips Gson entirely, and corrupt JSON is swallowed by the catch, so both
        // read as null.
        return if (TextUtils.isEmpty(dataSerial)) null
        else try {
            Gson().fromJson(dataSerial, UserInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    // 保存已获取用户信息
    fun saveUserInfo(info: UserInfo) {
        SpTools.putString(KEY_SP_USER_INFO, Gson().toJson(info))
    }

    // 获取app配置
    fun getAppConf(): AppConf? {
        val dataSerial = SpTools.getString(KEY_SP_APP_CONF, "")
        return if (TextUtils.isEmpty(dataSerial)) null
        else try {
            Gson().fromJson(dataSerial, AppConf::class.java)
        } catch (e: Exception) {
            null
        }
    }

    // 保存app配置
    fun saveAppConf(info: AppConf) {
        SpTools.putString(KEY_SP_APP_CONF, Gson().toJson(info))
    }

    // 获取app token
    fun getAppToken(): AppToken? {
        val dataSerial = SpTools.getString(KEY_SP_APP_TOKEN, "")
        return if (TextUtils.isEmpty(dataSerial)) null
        else try {
            Gson().fromJson(dataSerial, AppToken::class.java)
        } catch (e: Exception) {
            null
        }
    }

    // 保存app token
    fun saveAppToken(info: AppToken) {
        SpTools.putString(KEY_SP_APP_TOKEN, Gson().toJson(info))
    }

    // 获取用户引导标记
    fun isUserGuideShown(): Boolean {
        // Reads true until clearUserGuide writes false.
        return SpTools.getBoolean(KEY_SP_USER_GUIDE, true)
    }

    // 获取已经登录手机号
    fun isPhoneSignIn(): Boolean {
        return SpTools.getBoolean(KEY_SP_PHONE_SIGN_IN, false)
    }

    // 获取同意了隐私协议
    fun isPrivacyAgreed(): Boolean {
        return SpTools.getBoolean(KEY_SP_AGREE_PRIVACY, false)
    }

    // 获取每月维度的跳绳运动记录的模式
    fun getMonthlySportDataMode(): Int {
        // With nothing stored, the mode falls back to JUMP_ROPE's value. Each of the three views
        // keeps its own key, so changing one leaves the others untouched.
        val sportMode = SpTools.getInt(
            KEY_SP_MONTHLY_SPORT_DATA_MODE, SportDataMode.JUMP_ROPE.mode
        )
        logInfo(tag) { "get sport mode:$sportMode" }
        return sportMode
    }

    // 设置每月维度的跳绳运动记录的模式
    fun setMonthlySportDataMode(data: SportDataMode) {
        // Stores only the enum's mode integer, which the matching getter returns as a plain Int.
        SpTools.putIntCommit(KEY_SP_MONTHLY_SPORT_DATA_MODE, data.mode)
        logInfo(tag) { "sportMode:${data.mode}" }
    }

    // 获取每周维度的跳绳运动记录的模式
    fun getWeeklySportDataMode(): Int {
        val sportMode = SpTools.getInt(
            KEY_SP_WEEKLY_SPORT_DATA_MODE, SportDataMode.JUMP_ROPE.mode
        )
        logInfo(tag) { "get sport mode:$sportMode" }
        return sportMode
    }

    // 设置每周维度的跳绳运动记录的模式
    fun setWeeklySportDataMode(data: SportDataMode) {
        SpTools.putIntCommit(KEY_SP_WEEKLY_SPORT_DATA_MODE, data.mode)
        logInfo(tag) { "sportMode:${data.mode}" }
    }

    // 获取每日维度的跳绳运动记录的模式
    fun getTodaySportDataMode(): Int {
        val sportMode = SpTools.getInt(
            KEY_SP_TODAY_SPORT_DATA_MODE, SportDataMode.JUMP_ROPE.mode
        )
        logInfo(tag) { "get sport mode:$sportMode" }
        return sportMode
    }

    // 设置每日维度的跳绳运动记录的模式
    fun setTodaySportDataMode(data: SportDataMode) {
        SpTools.putIntCommit(KEY_SP_TODAY_SPORT_DATA_MODE, data.mode)
        logInfo(tag) { "sportMode:${data.mode}" }
    }

    // 获取app配置中的OAID证书
    fun getOaidCert(): String {
        // A missing config and a missing certificate both give an empty string.
        return getAppConf()?.oaidCert ?: ""
    }

    // 读取app配置，始终返回true
    fun isAppConfReady(): Boolean {
        getAppConf()
        return true
    }

    // 是否第一次打开app
    fun isFirstLaunch(): Boolean {
        // Reads false until setAppOpened runs, so this stays true for every check made before that
        // call.
        return SpTools.getBoolean(KEY_SP_OPENED_APP, false).not()
    }

    // 是否开通会员
    fun isVip(): Boolean {
        // Only the value 1 counts as VIP; no user info, a null field or any other number gives
        // false. The four config flags below follow the same rule.
        return getUserInfo()?.isVip?.let { it == 1 } ?: false
    }

    // 获取是否开启会员登录
    fun isPayLogin(): Boolean {
        return getAppConf()?.payLogin?.let { it == 1 } ?: false
    }

    // 是否开启会员展示页
    fun isPayShowPage(): Boolean {
        return getAppConf()?.payShowPageSate?.let { it == 1 } ?: false
    }

    // 是否开启免费试用会员
    fun isFreeTrial(): Boolean {
        return getAppConf()?.freeTrial?.let { it == 1 } ?: false
    }

    // 是否开启会员展示线条
    fun isShowLine(): Boolean {
        return getAppConf()?.showLine?.let { it == 1 } ?: false
    }

    // 计算消耗
    fun calculateCost(timeCostSec: Int, count: Int): Int {
        // A non-positive time or count returns 0 before any division, so the divisor is never
        // zero.
        if (timeCostSec <= 0 || count <= 0) return 0
        val timeCostMinute = timeCostSec / 60.0
        // The rate is jumps per minute and picks the per-minute factor: above 120 gives 9.08,
        // above 100 gives 8.68, above 60 gives 6.26, and anything else gives 4.26.
        val timeHz = count / timeCostMinute
        // Example: 120 s and 250 jumps give 2 minutes at 125 per minute, so 2 × 9.08 = 18.16,
        // truncated to 18. A result under 1 is raised to 1, so 6 s and 5 jumps (0.1 min × 4.26 =
        // 0.426) returns 1.
        return (timeCostMinute * if (timeHz > 120) 9.08
        else if (timeHz > 100) 8.68
        else if (timeHz > 60) 6.26
        else 4.26).run { if (this < 1) 1.0 else this }.toInt()
    }

    // 标记已经打开过应用
    fun setAppOpened() {
        // Once this is written, isFirstLaunch reports false from then on.
        SpTools.putBoolean(KEY_SP_OPENED_APP, true)
    }

    // 设置已经登录手机号
    fun setPhoneSignIn() {
        SpTools.putBoolean(KEY_SP_PHONE_SIGN_IN, true)
    }

    // 清除用户引导标记
    fun clearUserGuide() {
        SpTools.putBoolean(KEY_SP_USER_GUIDE, false)
    }

    // 设置同意了隐私协议
    fun setAgreePrivacy() {
        SpTools.putBoolean(KEY_SP_AGREE_PRIVACY, true)
    }
}
