/*
 * Three time ranges: today, the current week and the current month.
 */
package next.smart.aijump.bean

enum class TimeRangeMode {
    TODAY, THIS_WEEK, THIS_MONTH
}
