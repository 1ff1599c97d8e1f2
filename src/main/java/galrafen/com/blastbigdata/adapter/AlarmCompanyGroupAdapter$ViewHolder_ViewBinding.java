/*
 * Connects the five views of an alarm company-group row to the fields of
 * AlarmCompanyGroupAdapter.ViewHolder. The constructor looks up each id in source and stores the
 * result on target, and unbind later nulls those same fields. The two calls pair up: binding
 * happens once at construction, and unbind may follow at most once.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class AlarmCompanyGroupAdapter$ViewHolder_ViewBinding<T extends AlarmCompanyGroupAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  public AlarmCompanyGroupAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error quoting the field description if source lacks the id or the
    // view has another type, so the row layout must contain all five ids.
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

    this.target = null;
  }
}
