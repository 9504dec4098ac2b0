/*
 * Snapshot of device state for an analytics payload. When no argument is passed, most flags are
 * read from DeviceTools each time an instance is built. The permission flags, isInVirtual and the
 * three timestamps default to false or 0.
 */
package next.smart.aijump.http.bean

import next.smart.aijump.tools.DeviceTools

data class Analytics(
    val aliLastModified: Long = 0L,
    val batteryLevel: Int = DeviceTools.getBatteryLevel(),
    val brightness: Int = DeviceTools.getScreenBrightness(),
    val hasLocationPermission: Boolean = false,
    val hasSimCard: Boolean = DeviceTools.hasSimCard(),
    val hasStoragePermission: Boolean = false,
    val isCharging: Boolean = DeviceTools.isCharging(),
    val isInEmulator: Boolean = DeviceTools.isEmulator(),
    val isInVirtual: Boolean = false,
    val isRoot: Boolean = DeviceTools.isRooted(),
    val isXposedExist: Boolean = DeviceTools.isXposedHooked(),
    val qqLastModified: Long = 0L,
    val wxLastModified: Long = 0L
)
