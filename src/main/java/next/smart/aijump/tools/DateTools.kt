package next.smart.aijump.tools

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import next.smart.aijump.bean.SportDataMode
import next.smart.aijump.bean.SportSimpleData
import next.smart.aijump.extension.formatDate

/**
 * Date helpers of the app. Months are 1-based everywhere (1 = January). Day keys are
 * "yyyy-MM-dd" strings made by Long.formatDate, so keys built here meet keys built from record
 * timestamps. Weeks run from Sunday to Saturday, like the week chart's labels.
 */
class DateTools private constructor() {

    /**
     * A birthday split into its parts; month is 1-based.
     */
    data class DateInfo(val year: Int, val month: Int, val date: Int)

    companion object {

        val instance: DateTools by lazy { DateTools() }

        private const val BIRTHDAY_PATTERN = "yyyyMMdd"

        /**
         * Number of days in the current month.
         */
        val daysInCurrentMonth: Int
            get() = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)

        /**
         * Parses a birthday as written by formatYearMonthDay ("yyyyMMdd"); "yyyy-MM-dd" and
         * "yyyy/MM/dd" are read too. Null for an empty or unparsable value.
         */
        fun parseDateInfo(text: String): DateInfo? {
            val value = text.trim()
            if (value.isEmpty()) {
                return null
            }
            for (pattern in arrayOf(BIRTHDAY_PATTERN, "yyyy-MM-dd", "yyyy/MM/dd")) {
                try {
                    val format = SimpleDateFormat(pattern, Locale.US)
                    format.isLenient = false
                    val date = format.parse(value) ?: continue
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    return DateInfo(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                } catch (e: Exception) {
                    // try the next pattern
                }
            }
            return null
        }

        /**
         * The year, month and day of date as zero-padded strings: ["yyyy", "MM", "dd"].
         */
        fun formatYearMonthDay(date: Date): List<String> {
            val calendar = Calendar.getInstance()
            calendar.time = date
            return listOf(
                String.format(Locale.US, "%04d", calendar.get(Calendar.YEAR)),
                String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1),
                String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH))
            )
        }

        /**
         * Formats epoch milliseconds with the given pattern.
         */
        fun formatMillis(millis: Long, pattern: String): String {
            return millis.formatDate(pattern)
        }

        /**
         * Today at 00:00.
         */
        fun getTodayStart(): Date {
            return startOfDay(Calendar.getInstance()).time
        }

        /**
         * Tomorrow at 00:00, the end (exclusive) of today.
         */
        fun getTomorrowStart(): Date {
            val calendar = startOfDay(Calendar.getInstance())
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            return calendar.time
        }

        /**
         * This week: Sunday 00:00 to Saturday 23:59:59.999, both ends inclusive (the record query
         * uses BETWEEN), so no record of the next Sunday falls into this week.
         */
        fun getCurrentWeekRange(): Pair<Date, Date> {
            val start = weekStart()
            val end = start.clone() as Calendar
            end.add(Calendar.DAY_OF_MONTH, 7)
            end.add(Calendar.MILLISECOND, -1)
            return start.time to end.time
        }

        /**
         * This month: the 1st at 00:00 to the last day at 23:59:59.999, both ends inclusive like
         * the week.
         */
        fun getCurrentMonthRange(): Pair<Date, Date> {
            val start = monthStart()
            val end = start.clone() as Calendar
            end.add(Calendar.MONTH, 1)
            end.add(Calendar.MILLISECOND, -1)
            return start.time to end.time
        }

        /**
         * Six months ago (same time of day) to now.
         */
        fun getLastSixMonthsRange(): Pair<Date, Date> {
            val calendar = Calendar.getInstance()
            val end = calendar.time
            calendar.add(Calendar.MONTH, -6)
            return calendar.time to end
        }

        /**
         * One empty entry of the given mode for each day of this week, keyed "yyyy-MM-dd".
         */
        fun buildWeekData(mode: SportDataMode): HashMap<String, SportSimpleData> {
            return buildDayData(weekStart(), 7, mode)
        }

        /**
         * One empty entry of the given mode for each day of this month, keyed "yyyy-MM-dd".
         */
        fun buildMonthData(mode: SportDataMode): HashMap<String, SportSimpleData> {
            return buildDayData(monthStart(), daysInCurrentMonth, mode)
        }

        private fun buildDayData(
            start: Calendar,
            days: Int,
            mode: SportDataMode
        ): HashMap<String, SportSimpleData> {
            val result = LinkedHashMap<String, SportSimpleData>()
            val day = start.clone() as Calendar
            repeat(days) {
                result[day.timeInMillis.formatDate()] = SportSimpleData(mode.mode)
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            return result
        }

        private fun startOfDay(calendar: Calendar): Calendar {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar
        }

        private fun weekStart(): Calendar {
            val calendar = startOfDay(Calendar.getInstance())
            val offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
            calendar.add(Calendar.DAY_OF_MONTH, -offset)
            return calendar
        }

        private fun monthStart(): Calendar {
            val calendar = startOfDay(Calendar.getInstance())
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            return calendar
        }
    }

    /**
     * The years from minYear up to the current year, oldest first.
     */
    fun getYearList(minYear: Int): List<Int> {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return (minYear..currentYear).toList()
    }

    /**
     * The twelve month names, January first.
     */
    fun getNames(): List<String> {
        return (1..12).map { "${it}月" }
    }

    /**
     * The first count month names (January up to month count).
     */
    fun subNames(count: Int): List<String> {
        return getNames().take(count.coerceIn(0, 12))
    }

    /**
     * Number of days of a month (1-based) in a year.
     */
    fun getDaysInMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * The given day (1-based month) at 00:00 local time.
     */
    fun getDateAtMidnight(year: Int, month: Int, day: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, day, 0, 0, 0)
        return calendar.time
    }

    /**
     * The "yyyy-MM-dd" key of a day (1-based month), the same string Long.formatDate() gives for
     * any moment of that day.
     */
    fun formatDate(year: Int, month: Int, day: Int): String {
        return getDateAtMidnight(year, month, day).time.formatDate()
    }
}
