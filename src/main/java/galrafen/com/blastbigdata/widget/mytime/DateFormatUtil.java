/*
 * Reports whether a string is a complete, strictly valid date for a SimpleDateFormat pattern; an
 * invalid pattern throws to the caller.
 */
package galrafen.com.blastbigdata.widget.mytime;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class DateFormatUtil {

    /**
     * 文本能否按pattern严格解析；null或空串返回false
     */
    public static boolean isValidDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict parsing rejects values such as month 13 instead of rolling them into the next
        // year.
        format.setLenient(false);
        try {
            format.parse(text);
            // parse(String) accepts a matching prefix, so this second parse checks that the whole
            // text was consumed; "2020-01-01x" with yyyy-MM-dd fails here.
            ParsePosition pos = new ParsePosition(0);
            format.parse(text, pos);
            return pos.getIndex() == text.length();
        } catch (ParseException e) {
            return false;
        }
    }
}
