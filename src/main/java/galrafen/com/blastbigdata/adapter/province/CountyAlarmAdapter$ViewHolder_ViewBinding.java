/*
 * Binds five views of a CountyAlarmAdapter row holder, all looked up by id in source: a city
 * label, plus two RelativeLayouts each paired with a count TextView. unbind sets the same fields
 * back to null and then drops target, so the holder stops referencing the row views.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class CountyAlarmAdapter$ViewHolder_ViewBinding<T extends CountyAlarmAdapter.ViewHolder> implements Unbinder {

    /**
     * Becomes null after unbind; the check at the start of unbind relies on that.
     */
    protected T target;

    /**
     * Finds each view in source and stores it on the holder. A missing id or a view of another
     * type makes findRequiredViewAsType throw, and the message names the field.
     */
    public CountyAlarmAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
        target.allAlarmRelativeLayout = finder.findRequiredViewAsType(source, R.id.all_alarm_rl, "field 'allAlarmRelativeLayout'", RelativeLayout.class);
        target.allAlarmCount = finder.findRequiredViewAsType(source, R.id.all_alarm_count, "field 'allAlarmCount'", TextView.class);
        target.unhandledAlarmRelativeLayout = finder.findRequiredViewAsType(source, R.id.unhandled_alarm_rl, "field 'unhandledAlarmRelativeLayout'", RelativeLayout.class);
        target.unhandledAlarmCount = finder.findRequiredViewAsType(source, R.id.unhandled_alarm_count, "field 'unhandledAlarmCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind: target is set to null at the end, so a repeat call fails here
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cityName = null;
        target.allAlarmRelativeLayout = null;
        target.allAlarmCount = null;
        target.unhandledAlarmRelativeLayout = null;
        target.unhandledAlarmCount = null;

        this.target = null;
    }
}
