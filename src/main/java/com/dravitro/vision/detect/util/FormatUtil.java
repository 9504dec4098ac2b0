/*
 * Holds shared date patterns as public static SimpleDateFormat fields, built with the default
 * locale when the class loads. Instance methods format timestamps and turn second counts into
 * clock-style duration text and minute-second pace text. instance and INSTANCE refer to the same
 * object.
 */
package com.dravitro.vision.detect.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * format util
 */
public final class FormatUtil {

    public static final FormatUtil instance = new FormatUtil();
    public static final FormatUtil INSTANCE = instance;

    /**
     * Pattern letters are read by SimpleDateFormat and the other characters are copied as
     * literals; a single M or d is not zero-padded.
     */
    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年M月d日");
    public static final SimpleDateFormat chineseYearFormat = new SimpleDateFormat("yyyy年");
    public static final SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年M月");
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat slashYearMonthFormat = new SimpleDateFormat("yyyy/MM");
    public static final DateFormat dayFormat = new SimpleDateFormat("dd");
    public static final SimpleDateFormat dashDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dashTimeFormat = new SimpleDateFormat("HH-mm-ss");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.M.d HH:mm");
    public static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.M.d");
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("M.d");
    public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    public String formatDotDate(long timestamp) {
        // The long is boxed and formatted as epoch milliseconds in the default time zone.
        return dotDateFormat.format(timestamp);
    }

    /**
     * Under a minute gives 00:ss, under an hour mm:ss, otherwise hh:mm:ss; e.g. 45 gives "00:45",
     * 125 gives "02:05", 3725 gives "01:02:05", and zero or negative gives "00:00".
     */
    public String formatDuration(int second) {
        if (second <= 0) {
            return "00:00";
        } else if (second < 60) {
            return String.format(Locale.getDefault(), "00:%02d", second % 60);
        } else if (second < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
        }

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * Minutes are not folded into hours, so 3725 gives "62′05″"; 125 gives "02′05″", 45 gives
     * "0′45″" with a single leading zero, and zero or negative gives "0′00″".
     */
    public String formatPace(int second) {
        if (second <= 0) {
            return "0′00″";
        } else if (second < 60) {
            return String.format(Locale.getDefault(), "0′%02d″", second % 60);
        }

        return String.format(Locale.getDefault(), "%02d′%02d″", second / 60, second % 60);
    }

    public String formatHourMinute(long timestamp) {
        return hourMinuteFormat.format(timestamp);
    }
}
