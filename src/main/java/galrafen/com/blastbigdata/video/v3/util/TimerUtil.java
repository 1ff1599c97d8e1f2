/*
 * Formats a Calendar into a zero-padded date-time string and logs the result at debug level.
 */
package galrafen.com.blastbigdata.video.v3.util;

import android.os.Handler;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;

public class TimerUtil {
    private static Handler handler = null;
    private static boolean running = false;
    private static Runnable task = null;
    private static int count = 0;

    public static synchronized String formatTime(Calendar calendar) {
        // A null input yields an empty string instead of an exception.
        if (calendar == null) {
            return "";
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, so January (0) becomes 1.
        month++;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Locale.ENGLISH keeps the digits ASCII. Each field after the year is padded to two
        // digits, so minute 5 prints as 05; the year is printed unpadded.
        String time = String.format(Locale.ENGLISH, "%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute,
                second);
        Log.d("TimerUtil", "getTime_nnnnyydd time:" + time);
        return time;
    }
}
