/*
 * Bundles device, app and OS identifiers into one query record, with each field defaulting to a
 * value read from BaseTools.
 */
package next.smart.aijump.http.bean

import next.smart.aijump.tools.BaseTools

/**
 * Default expressions run on each construction that omits that argument, so an instance holds what
 * BaseTools returns at that moment; as a data class it gets equals, hashCode and copy over all
 * twenty-two fields.
 */
data class RequestQuery(
    val ai: String = BaseTools.androidId,
    val av: String = BaseTools.versionName,
    val bundleid: String = BaseTools.packageName,
    val c: String = BaseTools.channel,
    val ci: String = BaseTools.deviceId,
    val gaid: String = BaseTools.deviceGaid,
    val imei: String = BaseTools.emptyString,
    val mac: String = BaseTools.macAddress,
    val mt: String = BaseTools.model,
    val n: String = BaseTools.appName,
    val ns: Int = BaseTools.defaultInt,
    val pid: String = BaseTools.fixedVersion,
    val sdkType: Int = BaseTools.fixedZero,
    val sign: String = BaseTools.signatureSha1,
    val sv: String = BaseTools.osVersion,
    val svc: Int = BaseTools.sdkInt,
    val ts: String = BaseTools.currentTimeMillis,
    val ua: String = BaseTools.httpAgent,
    val vc: String = BaseTools.versionCode,
    val oaid: String = BaseTools.oaid,
    val adSdkId: String = BaseTools.zeroString,
    val acid: String = BaseTools.accountId,
)
