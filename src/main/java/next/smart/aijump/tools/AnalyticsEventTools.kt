/*
 * Builds the two app-level analytics events. Each call creates a new AppEvent with a fixed code,
 * position "1001", a fresh Device and a description, and logs it before returning it.
 */
package next.smart.aijump.tools

import next.smart.aijump.http.bean.AppEvent
import next.smart.aijump.http.bean.Device
import next.smart.aijump.http.bean.Event

/**
 * 埋点事件生成工具类
 */
object AnalyticsEventTools {

    /**
     * 构建新用户激活事件埋点 1001001
     */
    fun getNewUserEvent() = AppEvent(
        "1001001",
        event_data = Event(
            position_id = "1001", description = "新用户激活"
        ),
        device = Device()
    ).apply {
        // apply returns the same event after logging it, so callers receive the logged object.
        logInfo(tag) { "getNewUserEvent:$this" }
    }

    /**
     * 每日用户打开应用事件埋点 1001002
     */
    fun getOpenAppEvent() = AppEvent(
        "1001002",
        event_data = Event(
            position_id = "1001", description = "用户每日打开"
        ),
        device = Device()
    ).apply {
        logInfo(tag) { "openAppEvent:$this" }
    }
}
