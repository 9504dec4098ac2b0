/*
 * Mutable holder of count and time values for one mode, with target values and totals.
 */
package next.smart.aijump.bean

class SportAnalytics {
    var mode: Int = 0
    var count: Int = 0
    var tarCount: Int = 0
    var time: Int = 0
    var tarTime: Int = 0
    var timeStamp: Long = 0
    var allCount: Int = 0
    var allTarCount: Int = 0
    var allTime: Int = 0
    var allTarTime: Int = 0
}
