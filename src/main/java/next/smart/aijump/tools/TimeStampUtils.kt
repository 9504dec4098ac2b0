/*
 * Lists the start of every day in the current month as epoch milliseconds, one entry per day in
 * date order. Today's date comes from the system clock and default zone, but each midnight is
 * converted at a fixed UTC+8 offset; for example, the 1st at 00:00 +08:00 is 16:00 UTC on the day
 * before.
 */
package next.smart.aijump.tools

import java.time.LocalDate
import java.time.ZoneOffset

object TimeStampUtils {

    /**
     * 获取当前月份所有天的时间戳
     */
    fun getMonthTimestamps(): ArrayList<Long> {
        val timestamps = ArrayList<Long>()
        val currentDate = LocalDate.now()
        var currentDay = currentDate.withDayOfMonth(1)
        val lastDayOfMonth = currentDate.withDayOfMonth(currentDate.lengthOfMonth())

        while (!currentDay.isAfter(lastDayOfMonth)) {
            timestamps.add(
                currentDay.atStartOfDay().toInstant(ZoneOffset.ofHours(8)).toEpochMilli()
            )
            currentDay = currentDay.plusDays(1)
        }
        return timestamps
    }
}
