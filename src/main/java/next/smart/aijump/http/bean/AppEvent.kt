/*
 * Pairs an event id and its data with a device, defaulting to Device().
 */
package next.smart.aijump.http.bean

data class AppEvent(
    val event_id: String,
    val event_data: Event,
    val device: Device = Device()
)
