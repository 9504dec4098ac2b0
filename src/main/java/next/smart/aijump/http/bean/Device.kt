package next.smart.aijump.http.bean

import next.smart.aijump.tools.BaseTools
import next.smart.aijump.tools.DeviceTools

//设备信息
data class Device(
    val client_id: String = BaseTools.getDeviceId(),
    val imei: String = BaseTools.getEmptyString(),
    val oaid: String = BaseTools.getOaid(),
    val android_id: String = BaseTools.getAndroidId(),
    val mac: String = BaseTools.getMacAddress(),
    val sys_version_code: Int = BaseTools.getSdkInt(),
    val sys_version_name: String = BaseTools.getOsVersion(),
    val machine: String = BaseTools.getModel(),
    val brand: String = BaseTools.getBrand(),
    val channel: String = BaseTools.getChannel(),
    val app_version: String = BaseTools.getVersionName(),
    val app_package: String = BaseTools.getPackageName2(),
    val app_name: String = BaseTools.getAppName(),
    val product_id: String = "1",
    val ua: String = DeviceTools.getUserAgent(),
    val gaid: String = BaseTools.getDeviceGaid(),
    val network: Int = 1,
    val analysis: Analytics = Analytics()
)
