/*
 * Gathers device, system and app facts as properties for other code, most of them read fresh on
 * each access. PackageManager and this app's PackageInfo are loaded once, lazily, through the
 * application instance, so BasicApplication must already exist when they are first used. Android
 * ID and MAC address are looked up once and then cached in BaseToolsDelegate. Account, GAID and
 * channel come from DataTools and ChannelDelegate.
 */
package next.smart.aijump.tools

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import com.blankj.utilcode.util.DeviceUtils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import next.smart.aijump.base.BasicApplication
import next.smart.aijump.delegate.ChannelDelegate

object BaseTools {

    // ro.product.model -> model
    val model get() = Build.MODEL

    // android.os.Build.VERSION.SDK_INT
    val sdkInt get() = Build.VERSION.SDK_INT

    // android.os.Build.BRAND
    val brand get() = Build.BRAND

    // android.os.Build.VERSION.RELEASE
    val osVersion get() = Build.VERSION.RELEASE

    // 当前时间戳
    val currentTimeMillis get() = System.currentTimeMillis().toString()

    // 默认值 -> 0
    val defaultInt get() = 0

    // 默认值 -> "0"
    val zeroString get() = "0"

    // 固定字符串 "1"
    val fixedVersion get() = "1"

    // 空字符串
    val emptyString get() = ""

    // 固定值，为 0
    val fixedZero get() = 0

    // 系统 http.agent（user-agent）
    val httpAgent: String get() = System.getProperty("http.agent") ?: ""

    // 延迟获取PackageManager
    private val packageManagerLazy = lazy { BasicApplication.getInstance().packageManager }

    // 延迟获取包信息
    private val packageInfoLazy = lazy {
        // Flag 0 asks for basic package data only; versionCode, versionName and appName all read
        // this one cached result.
        getPackageManager().getPackageInfo(BasicApplication.getInstance().packageName, 0)
    }

    fun getPackageManager(): PackageManager {
        return packageManagerLazy.value
    }

    fun getPackageInfo(): PackageInfo {
        return packageInfoLazy.value
    }

    // 包名
    val packageName: String
        get() {
            val context = BasicApplication.getInstance()
            return context.packageName
        }

    // 获取accountId
    val accountId: String
        get() {
            // A missing stored account gives an empty string rather than null.
            val accountId = DataTools.getThirdAuthAccount()?.accountId ?: ""
            logInfo(tagAuth) { "accountId:$accountId" }
            return accountId
        }

    /**
     * 渠道
     */
    val channel: String
        get() {
            return ChannelDelegate.resolveChannel()
        }

    // APP版本号（整型）
    val versionCode: String get() = getPackageInfo().versionCode.toString()

    // APP版本名称
    val versionName: String get() = getPackageInfo().versionName

    // APP名称
    val appName: String get() = getPackageInfo().applicationInfo.loadLabel(getPackageManager()).toString()

    /**
     * APP签名SHA1
     */
    val signatureSha1: String
        get() {
            var sHA1 = ""
            val context = BasicApplication.getInstance()
            try {
                val info = context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                // Only the first signature is hashed, and SHA1 turns its encoded bytes into 20
                // digest bytes.
                val cert = info.signatures[0].toByteArray()
                val md = MessageDigest.getInstance("SHA1")
                val publicKey = md.digest(cert)
                val hexString = StringBuilder()
                val it = publicKey.iterator()
                var index = 0
                while (it.hasNext()) {
                    val byte = it.next()
                    // Masking with 0xFF stops sign extension, so byte -1 becomes "FF" instead of
                    // "FFFFFFFF"; uppercase gives the letters A to F.
                    val appendString = Integer.toHexString(0xFF and byte.toInt())
                        .uppercase(Locale.ROOT)
                    // Pads single hex digits, so 0x0A prints "0A" and every byte takes exactly two
                    // characters.
                    if (appendString.length == 1) {
                        hexString.append("0")
                    }
                    hexString.append(appendString)
                    // index++ compares the old index, so a colon follows every byte except the
                    // last; 20 bytes give a 59-character string such as "0A:FF:...".
                    if (index++ != publicKey.size - 1) {
                        hexString.append(":")
                    }
                }
                // Either caught failure leaves sHA1 empty, so callers get "" instead of an
                // exception.
                sHA1 = hexString.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return sHA1
        }

    // 设备ID
    val deviceId: String
        get() {
            return DeviceTools.deviceId
        }

    // OAID
    val oaid: String get() = BaseToolsDelegate.getOaid()

    // GAID
    val deviceGaid: String get() = DataTools.getGaid()

    // Android ID，为空时使用设备ID
    val androidId: String
        get() {
            // An empty cache triggers the lookup, so a value that was never set is looked up on
            // each call until something non-empty is stored.
            return BaseToolsDelegate.getAndroidId().ifEmpty {
                var settingsSecureAndroid =
                    Settings.System.getString(
                        BasicApplication.getInstance().contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                // When the settings lookup gives an empty value, the device ID stands in, and
                // whichever value results is cached for later calls.
                if (settingsSecureAndroid.isEmpty()) {
                    settingsSecureAndroid = deviceId
                }
                BaseToolsDelegate.setAndroidId(settingsSecureAndroid)
                settingsSecureAndroid
            }
        }

    // MAC地址
    val macAddress: String
        get() {
            return BaseToolsDelegate.getMacAddress().ifEmpty {
                // Whatever DeviceUtils returns is cached, even an empty string, in which case the
                // next call asks again.
                DeviceUtils.getMacAddress().also { BaseToolsDelegate.setMacAddress(it) }
            }
        }
}
