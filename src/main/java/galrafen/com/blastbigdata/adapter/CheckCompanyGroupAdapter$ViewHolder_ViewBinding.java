/*
 * Fills the five view fields of CheckCompanyGroupAdapter.ViewHolder from source in the constructor
 * and clears them in unbind, giving the holder the views for a city name and two counts with their
 * containers. Binding runs once at construction; unbind may run only once after that.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

/**
 * Uses the same five ids as AlarmCompanyGroupAdapter$ViewHolder_ViewBinding, so the row layout for
 * CheckCompanyGroupAdapter must define all of them.
 */
public class CheckCompanyGroupAdapter$ViewHolder_ViewBinding<T extends CheckCompanyGroupAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind, which uses its null value to refuse a second call.
   */
  protected T target;

  public CheckCompanyGroupAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in field order, so a missing id aborts binding and leaves the later fields
    // unset; the thrown error names the field through the quoted description.
    target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.allAlarmRelativeLayout = finder.findRequiredViewAsType(source, R.id.all_alarm_rl, "field 'allAlarmRelativeLayout'", RelativeLayout.class);
    target.allAlarmCount = finder.findRequiredViewAsType(source, R.id.all_alarm_count, "field 'allAlarmCount'", TextView.class);
    target.unhandledAlarmRelativeLayout = finder.findRequiredViewAsType(source, R.id.unhandled_alarm_rl, "field 'unhandledAlarmRelativeLayout'", RelativeLayout.class);
    target.unhandledAlarmCount = finder.findRequiredViewAsType(source, R.id.unhandled_alarm_count, "field 'unhandledAlarmCount'", TextView.class);
  }

  @Override 
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityName = null;
    target.allAlarmRelativeLayout = null;
    target.allAlarmCount = null;
    target.unhandledAlarmRelativeLayout = null;
    target.unhandledAlarmCount = null;

    // Dropping target last means this binder keeps no reference to the holder after unbind.
    this.target = null;
  }
}
