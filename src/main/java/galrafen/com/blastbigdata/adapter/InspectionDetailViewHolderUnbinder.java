/*
 * Fills the view fields of an inspection-detail ViewHolder from a row layout and later clears them
 * again. The constructor looks up nine radio groups and four text views by resource id through the
 * Finder and writes each one straight into the holder. It also keeps the holder so that unbind can
 * reach it. unbind nulls the same thirteen fields and then drops the holder, so each instance can
 * be unbound only once.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class InspectionDetailViewHolderUnbinder<T extends ProjectInspectionDetailAdapter.ViewHolder>
		implements Unbinder {
	/**
	 * The bound holder. It is non-null from construction until unbind, and unbind uses its null
	 * value to detect a second call.
	 */
	protected T holder;

	public InspectionDetailViewHolderUnbinder(T target, Finder finder,
			Object source) {
		this.holder = target;
		// Every lookup is required: if the id is absent from source or the view is not of the
		// requested type, the Finder fails with a message naming the quoted field. The layout must
		// therefore contain all nine radio groups and all four text views.
		target.myRadioGroup1 = finder.findRequiredViewAsType(source,
				R.id.radio_group_1, "field 'myRadioGroup1'", RadioGroup.class);
		target.myRadioGroup2 = finder.findRequiredViewAsType(source,
				R.id.radio_group_2, "field 'myRadioGroup2'", RadioGroup.class);
		target.myRadioGroup3 = finder.findRequiredViewAsType(source,
				R.id.radio_group_3, "field 'myRadioGroup3'", RadioGroup.class);
		target.myRadioGroup4 = finder.findRequiredViewAsType(source,
				R.id.radio_group_4, "field 'myRadioGroup4'", RadioGroup.class);
		target.myRadioGroup5 = finder.findRequiredViewAsType(source,
				R.id.radio_group_5, "field 'myRadioGroup5'", RadioGroup.class);
		target.myRadioGroup6 = finder.findRequiredViewAsType(source,
				R.id.radio_group_6, "field 'myRadioGroup6'", RadioGroup.class);
		target.myRadioGroup7 = finder.findRequiredViewAsType(source,
				R.id.radio_group_7, "field 'myRadioGroup7'", RadioGroup.class);
		target.myRadioGroup8 = finder.findRequiredViewAsType(source,
				R.id.radio_group_8, "field 'myRadioGroup8'", RadioGroup.class);
		target.myRadioGroup9 = finder.findRequiredViewAsType(source,
				R.id.radio_group_9, "field 'myRadioGroup9'", RadioGroup.class);
		target.name = finder.findRequiredViewAsType(source, R.id.inspect_name,
				"field 'name'", TextView.class);
		target.date = finder.findRequiredViewAsType(source, R.id.inspect_date,
				"field 'date'", TextView.class);
		target.unit_name = finder.findRequiredViewAsType(source,
				R.id.unit_name, "field 'unit_name'", TextView.class);
		target.other_result = finder.findRequiredViewAsType(source,
				R.id.other_result, "field 'other_result'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = holder;
		// A second unbind finds holder already null and throws instead of silently doing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.myRadioGroup1 = null;
		target.myRadioGroup2 = null;
		target.myRadioGroup3 = null;
		target.myRadioGroup4 = null;
		target.myRadioGroup5 = null;
		target.myRadioGroup6 = null;
		target.myRadioGroup7 = null;
		target.myRadioGroup8 = null;
		target.myRadioGroup9 = null;
		target.name = null;
		target.date = null;
		target.unit_name = null;
		target.other_result = null;

		// This is cleared last, after the fields, so that the guard at the top of unbind trips on
		// any later call.
		this.holder = null;
	}
}
