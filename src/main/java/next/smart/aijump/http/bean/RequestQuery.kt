package next.smart.aijump.http.bean

import next.smart.aijump.tools.BaseTools

/**
 * Each default runs again whenever the constructor is called without that argument, so an instance
 * keeps the values from when it was created. Reusing one instance keeps its old ts instead of a
 * fresh one.
 */
data class RequestQuery(
    val ai: String = BaseTools.getAndroidId(),
    val av: String = BaseTools.getVersionName(),
    val bundleid: String = BaseTools.getPackageName2(),
    val c: String = BaseTools.getChannel(),
    val ci: String = BaseTools.getDeviceId(),
    val gaid: String = BaseTools.getDeviceGaid(),
    val imei: String = BaseTools.getEmptyString(),
    val mac: String = BaseTools.getMacAddress(),
    val mt: String = BaseTools.getModel(),
    val n: String = BaseTools.getAppName(),
    val ns: Int = BaseTools.getDefaultInt(),
    val pid: String = BaseTools.getFixedVersion(),
    val sdkType: Int = BaseTools.getFixedZero(),
    val sign: String = BaseTools.getSignatureSha1(),
    val sv: String = BaseTools.getOsVersion(),
    val svc: Int = BaseTools.getSdkInt(),
    val ts: String = BaseTools.getCurrentTimeMillis(),
    val ua: String = BaseTools.getHttpAgent(),
    val vc: String = BaseTools.getVersionCode(),
    val oaid: String = BaseTools.getOaid(),
    val adSdkId: String = BaseTools.getZeroString(),
    val acid: String = BaseTools.getAccountId(),
)
