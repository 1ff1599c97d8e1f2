/*
 * Binds the city name, the two relative layouts and the two count text views of a city-alarm
 * ViewHolder, and nulls them on unbind. CityAlarmAdapter$ViewHolder_ViewBinder creates it, and the
 * constructor does all the lookups. The instance keeps the holder only so that unbind can clear
 * the same fields; unbind then forgets the holder, which makes a second call throw.
 */
package galrafen.com.blastbigdata.adapter.city;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class CityAlarmViewHolderUnbinder<T extends CityAlarmAdapter.ViewHolder>
        implements Unbinder {
    protected T holder;

    public CityAlarmViewHolderUnbinder(T target, Finder finder, Object source) {
        this.holder = target;
        // These are required lookups: the row layout must contain all five ids with these view
        // types, or binding fails with a message naming the field.
        target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
        target.allAlarmRelativeLayout = finder.findRequiredViewAsType(source, R.id.all_alarm_rl, "field 'allAlarmRelativeLayout'", RelativeLayout.class);
        target.allAlarmCount = finder.findRequiredViewAsType(source, R.id.all_alarm_count, "field 'allAlarmCount'", TextView.class);
        target.unhandledAlarmRelativeLayout = finder.findRequiredViewAsType(source, R.id.unhandled_alarm_rl, "field 'unhandledAlarmRelativeLayout'", RelativeLayout.class);
        target.unhandledAlarmCount = finder.findRequiredViewAsType(source, R.id.unhandled_alarm_count, "field 'unhandledAlarmCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = holder;
        // Reaching this point with a null holder means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.cityName = null;
        target.allAlarmRelativeLayout = null;
        target.allAlarmCount = null;
        target.unhandledAlarmRelativeLayout = null;
        target.unhandledAlarmCount = null;

        // This is cleared after the fields so that the null check at the start of unbind rejects
        // any later call.
        this.holder = null;
    }
}
