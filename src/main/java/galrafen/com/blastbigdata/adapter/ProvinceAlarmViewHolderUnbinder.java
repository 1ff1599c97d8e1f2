/*
 * Binds a province-alarm row's city name, two relative layouts and two count text views into its
 * ViewHolder, then nulls all five on unbind. The holder reference is the only state. It is set in
 * the constructor, cleared last in unbind, and checked at the start of unbind so that a repeat
 * call throws IllegalStateException.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ProvinceAlarmViewHolderUnbinder<T extends ProvinceAlarmAdapter.ViewHolder>
		implements Unbinder {
	protected T holder;

	public ProvinceAlarmViewHolderUnbinder(T target, Finder finder,
			Object source) {
		this.holder = target;
		target.cityName = finder
				.findRequiredViewAsType(source, R.id.city_name,
						"field 'cityName'", TextView.class);
		// These two are requested as RelativeLayout, so a layout that declares all_alarm_rl or
		// unhandled_alarm_rl as another view type fails here.
		target.allAlarmRelativeLayout = finder.findRequiredViewAsType(source,
				R.id.all_alarm_rl, "field 'allAlarmRelativeLayout'",
				RelativeLayout.class);
		target.allAlarmCount = finder.findRequiredViewAsType(source,
				R.id.all_alarm_count, "field 'allAlarmCount'", TextView.class);
		target.unhandledAlarmRelativeLayout = finder.findRequiredViewAsType(
				source, R.id.unhandled_alarm_rl,
				"field 'unhandledAlarmRelativeLayout'", RelativeLayout.class);
		target.unhandledAlarmCount = finder.findRequiredViewAsType(source,
				R.id.unhandled_alarm_count, "field 'unhandledAlarmCount'",
				TextView.class);
	}

	@Override
	public void unbind() {
		T target = holder;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.cityName = null;
		target.allAlarmRelativeLayout = null;
		target.allAlarmCount = null;
		target.unhandledAlarmRelativeLayout = null;
		target.unhandledAlarmCount = null;

		this.holder = null;
	}
}
