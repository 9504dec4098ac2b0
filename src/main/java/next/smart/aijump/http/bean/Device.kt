package next.smart.aijump.http.bean

import next.smart.aijump.tools.BaseTools
import next.smart.aijump.tools.DeviceTools

//设备信息
data class Device(
    val client_id: String = BaseTools.deviceId,
    val imei: String = BaseTools.emptyString,
    val oaid: String = BaseTools.oaid,
    val android_id: String = BaseTools.androidId,
    val mac: String = BaseTools.macAddress,
    val sys_version_code: Int = BaseTools.sdkInt,
    val sys_version_name: String = BaseTools.osVersion,
    val machine: String = BaseTools.model,
    val brand: String = BaseTools.brand,
    val channel: String = BaseTools.channel,
    val app_version: String = BaseTools.versionName,
    val app_package: String = BaseTools.packageName,
    val app_name: String = BaseTools.appName,
    val product_id: String = "1",
    val ua: String = DeviceTools.getUserAgent(),
    val gaid: String = BaseTools.deviceGaid,
    val network: Int = 1,
    val analysis: Analytics = Analytics()
)
