/*
 * Binds the five views of a project-list row (four text views and the LinearLayout around the
 * alarm count) into its ViewHolder by id. It nulls them again on unbind, which may run only once
 * per instance.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ProjectListItemViewHolderUnbinder<T extends ProjectListItemAdapter.ViewHolder>
		implements Unbinder {
	protected T holder;

	public ProjectListItemViewHolderUnbinder(T target, Finder finder,
			Object source) {
		this.holder = target;
		// Each lookup is required, so the inflated row must hold all five ids with matching view
		// types or construction fails.
		target.complishPercent = finder.findRequiredViewAsType(source,
				R.id.complish_percent, "field 'complishPercent'", TextView.class);
		target.projectName = finder.findRequiredViewAsType(source,
				R.id.project_name, "field 'projectName'", TextView.class);
		target.engineer = finder.findRequiredViewAsType(source,
				R.id.engineer, "field 'engineer'", TextView.class);
		target.alarmCount = finder.findRequiredViewAsType(source,
				R.id.alarm_count, "field 'alarmCount'", TextView.class);
		target.alarmCountLinear = finder.findRequiredViewAsType(source,
				R.id.alarm_count_linear, "field 'alarmCountLinear'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = holder;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.complishPercent = null;
		target.projectName = null;
		target.engineer = null;
		target.alarmCount = null;
		target.alarmCountLinear = null;

		// Dropping the holder after nulling the fields makes the null check above reject any
		// repeated unbind.
		this.holder = null;
	}
}
