/*
 * Binds a store-inspection-detail row's nine RadioGroups and four TextViews onto its ViewHolder,
 * then releases them in unbind under the Butter Knife Unbinder contract. Each field is found by
 * resource id in source and cast to its declared type, and unbind nulls every bound field and the
 * held target. Compared with the project-inspection holder, this one has no radio_group_10 and
 * adds other_result as an extra TextView. The layout passed as source must contain exactly this
 * set of ids.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class StoreInspectionDetailViewHolderUnbinder<T extends StoreInspectionDetailAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  protected T target;

  public StoreInspectionDetailViewHolderUnbinder(
      final T target,
      Finder finder,
      Object source ) {
    this.target = target;

    // Each lookup throws when the id is missing or the view's class does not match, so a row
    // layout that lacks any of these ids fails during construction.
    target.myRadioGroup1 = finder.findRequiredViewAsType( source, R.id.radio_group_1, "field 'myRadioGroup1'", RadioGroup.class);
    target.myRadioGroup2 = finder.findRequiredViewAsType( source, R.id.radio_group_2, "field 'myRadioGroup2'", RadioGroup.class);
    target.myRadioGroup3 = finder.findRequiredViewAsType( source, R.id.radio_group_3, "field 'myRadioGroup3'", RadioGroup.class);
    target.myRadioGroup4 = finder.findRequiredViewAsType( source, R.id.radio_group_4, "field 'myRadioGroup4'", RadioGroup.class);
    target.myRadioGroup5 = finder.findRequiredViewAsType( source, R.id.radio_group_5, "field 'myRadioGroup5'", RadioGroup.class);
    target.myRadioGroup6 = finder.findRequiredViewAsType( source, R.id.radio_group_6, "field 'myRadioGroup6'", RadioGroup.class);
    target.myRadioGroup7 = finder.findRequiredViewAsType( source, R.id.radio_group_7, "field 'myRadioGroup7'", RadioGroup.class);
    target.myRadioGroup8 = finder.findRequiredViewAsType( source, R.id.radio_group_8, "field 'myRadioGroup8'", RadioGroup.class);
    target.myRadioGroup9 = finder.findRequiredViewAsType( source, R.id.radio_group_9, "field 'myRadioGroup9'", RadioGroup.class);
    target.name = finder.findRequiredViewAsType( source, R.id.inspect_name, "field 'name'", TextView.class);
    target.date = finder.findRequiredViewAsType( source, R.id.inspect_date, "field 'date'", TextView.class);
    target.unit_name = finder.findRequiredViewAsType( source, R.id.unit_name, "field 'unit_name'", TextView.class);
    target.other_result = finder.findRequiredViewAsType( source, R.id.other_result, "field 'other_result'", TextView.class);
  }

  @Override
  public void unbind( ) {
    T target = this.target;
    // Stops a second unbind: the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    this.target = null;
  }
}
