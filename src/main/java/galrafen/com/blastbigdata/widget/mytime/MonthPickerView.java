/*
 * Drives year, month and optionally day NumberPickers found in a given view, and builds a date
 * string from them. One of the two initDateTimePicker overloads must run before getTime. Both set
 * up the year and month wheels; the day version also sets the day range and resets it whenever
 * year or month changes. The time of day has no wheel: the values passed in are stored and
 * appended as they are.
 */
package galrafen.com.blastbigdata.widget.mytime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import galrafen.com.blastbigdata.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月（日）选择，滚轮在传入的布局里：R.layout.timepicker（年、月、日）或
 * R.layout.dialog_timeym_picker（年、月）。月份参数从0开始（Calendar.MONTH）。
 */
public class MonthPickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    /** 屏幕高度，由调用者设置 */
    public int screenHeight;

    private final boolean hasTime;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    /**
     * Set by whichever init ran; getTime includes the day, and the time, only when this is true.
     */
    private boolean withDay;
    private int hour;
    private int minute;
    private int second;

    public MonthPickerView(View view, boolean hasTime) {
        this.hasTime = hasTime;
        yearPicker = (NumberPicker) view.findViewById(R.id.picker_year);
        monthPicker = (NumberPicker) view.findViewById(R.id.picker_month);
        dayPicker = (NumberPicker) view.findViewById(R.id.picker_day);
    }

    /**
     * 年、月、日（时分秒仅在hasTime时输出）
     */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        withDay = true;
        initYearMonth(year, month);
        // Keeps the wheel's inner text field from taking focus, so its value changes by scrolling.
        dayPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setMinValue(1);
        // The range is set before setValue, so a day that is valid for this month is not clamped.
        updateDayRange();
        dayPicker.setValue(day);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Changing year or month recomputes the last day; going from Feb 2020 to Feb 2021
                // lowers it from 29 to 28, and a chosen 29 is pulled down to 28.
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
    }

    /**
     * 只选年月
     */
    public void initDateTimePicker(int year, int month) {
        withDay = false;
        // Touches no day wheel and adds no listener, so it works with a layout that has only year
        // and month.
        initYearMonth(year, month);
    }

    private void initYearMonth(int year, int month) {
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setMinValue(START_YEAR);
        yearPicker.setMaxValue(END_YEAR);
        yearPicker.setValue(year);
        monthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // The month argument is 0-based like Calendar.MONTH, while the wheel shows 1-12, so 0
        // becomes 1.
        monthPicker.setValue(month + 1);
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based, hence the minus one; clear() drops the current time so that
        // only year and month matter.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * yyyy-MM（只选年月时），yyyy-MM-dd，hasTime时再加 HH:mm:ss
     */
    public String getTime() {
        // Year 2020, month wheel 3, day 5 with hasTime and 8:0:0 gives "2020-03-05 08:00:00";
        // Locale.US keeps the digits ASCII.
        StringBuilder time = new StringBuilder(String.format(Locale.US, "%04d-%02d",
                yearPicker.getValue(), monthPicker.getValue()));
        if (withDay) {
            time.append(String.format(Locale.US, "-%02d", dayPicker.getValue()));
            if (hasTime) {
                time.append(String.format(Locale.US, " %02d:%02d:%02d", hour, minute, second));
            }
        }
        return time.toString();
    }
}
