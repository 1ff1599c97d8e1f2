/*
 * Reports the screen height in pixels from the given activity's current display metrics, read
 * again on each call.
 */
package galrafen.com.blastbigdata.widget.mytime;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 时间选择器的屏幕参数
 */
public class TimePickerConfig {

    private final Activity activity;

    public TimePickerConfig(Activity activity) {
        this.activity = activity;
    }

    /**
     * 屏幕高度（像素）
     */
    public int getHeight() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
