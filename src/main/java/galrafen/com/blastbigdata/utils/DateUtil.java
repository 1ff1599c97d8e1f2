/*
 * Converts epoch-millisecond strings and Dates to display text with Joda-Time, and compares day or
 * month strings. The Chinese-labelled forms are cut at fixed positions from formatDateTime's
 * yyyy-MM-dd HH:mm:ss output. They take characters 0-4, 5-7 and 8-10 of the date part and 0-2 and
 * 3-5 of the time part, dropping seconds.
 */
package galrafen.com.blastbigdata.utils;

import android.text.TextUtils;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtil {

    private static final DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    private static final DateTimeFormatter monthDayFormat = DateTimeFormat.forPattern("MM-dd");

    private static final DateTimeFormatter hourMinuteFormat = DateTimeFormat.forPattern("HH:mm");

    public static Date now() {
        return DateTime.now().toDate();
    }

    //将时间戳转换为时间
    public static String formatTimestamp(String startTime_) {
        String startTime;
        // Null or empty input gives an empty string; non-numeric input throws
        // NumberFormatException from Long.valueOf.
        if (TextUtils.isEmpty(startTime_)) {
            startTime = "";
        } else {
            String sd = (formatDateTime(new Date(Long.valueOf(startTime_))));
            String[] ssd = sd.split(" ");
            startTime = ssd[0].substring(0, 4) + "年"
                    + ssd[0].substring(5, 7) + "月"
                    + ssd[0].substring(8, 10) + "日 "
                    + ssd[1].substring(0, 2) + "时"
                    + ssd[1].substring(3, 5) + "分";
        }
        return startTime;
    }

    //将时间戳转换为时间 年月日
    public static String formatDate(String startTime_) {
        // Unlike formatTimestamp, there is no empty check, so null or empty input throws.
        String sd = (formatDateTime(new Date(Long.valueOf(startTime_))));
        String[] ssd = sd.split(" ");
        return ssd[0].substring(0, 4) + "年" + ssd[0].substring(5, 7) + "月"
                + ssd[0].substring(8, 10) + "日";
    }

    public static String formatDateTime(Date date) {
        String startTime = null;
        try {
            // Any formatting exception is swallowed and null is returned.
            startTime = new DateTime(date).toString(dateTimeFormat);
        } catch (Exception e) {
        }
        return startTime;
    }

    //将Date转换为时间 年月日
    public static String formatDateMillis(Date date) {
        String startTime = null;
        try {
            // Round-trips through the millisecond string; any exception, including one from a null
            // date, yields null.
            startTime = formatDate(""+date.getTime());
        } catch (Exception e) {
        }
        return startTime;
    }

    public static boolean isInFuture(String dateTimeStr) {
        long current = System.currentTimeMillis();
        // Compares against the current epoch milliseconds; a non-numeric string throws
        // NumberFormatException.
        long timeMillis = Long.parseLong(dateTimeStr);
        return current < timeMillis;
    }

    public static boolean isDayOnOrBefore(String day, String myDay) {
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
        // Both strings parse to midnight in the default time zone; a string not matching
        // yyyy-MM-dd throws IllegalArgumentException.
        DateTime dateTime = format.parseDateTime(day);
        Date date = dateTime.toDate();
        DateTime endTime = format.parseDateTime(myDay);
        Date end = endTime.toDate();
        // Date.compareTo returns -1, 0 or 1, so the result is true unless day is after myDay.
        int re = date.compareTo(end);
        boolean before = -1 == re;
        boolean equal = 0 == re;
        return before || equal;
    }

    public static boolean isMonthOnOrBefore(String month, String myMonth) {
        // Same check at month granularity: each string parses to the first instant of its month.
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM");
        DateTime dateTime = format.parseDateTime(month);
        Date date = dateTime.toDate();
        DateTime endTime = format.parseDateTime(myMonth);
        Date end = endTime.toDate();
        int re = date.compareTo(end);
        boolean before = -1 == re;
        boolean equal = 0 == re;
        return before || equal;
    }
}
