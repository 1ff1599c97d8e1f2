/*
 * Binds the thirteen views of an inspection-detail list row onto a ViewHolder's fields and clears
 * them again, following the Butter Knife Unbinder contract. The constructor looks up ten
 * RadioGroups and three TextViews in source by resource id, casts each one and stores it in the
 * holder. unbind then nulls those same fields and drops the held target. The two steps go
 * together: construct once per holder, and call unbind at most once afterwards.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ProjectInspectionDetailViewHolderUnbinder<T extends ProjectInspectionDetailAdapter.ViewHolder>
    implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  public ProjectInspectionDetailViewHolderUnbinder(
      final T target,
      Finder finder,
      Object source ) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // requested class, and the quoted field text goes into that error message. A layout without
    // radio_group_1 therefore fails here instead of leaving a null field behind.
    target.myRadioGroup1 = finder.findRequiredViewAsType( source, R.id.radio_group_1, "field 'myRadioGroup1'", RadioGroup.class);
    target.myRadioGroup2 = finder.findRequiredViewAsType( source, R.id.radio_group_2, "field 'myRadioGroup2'", RadioGroup.class);
    target.myRadioGroup3 = finder.findRequiredViewAsType( source, R.id.radio_group_3, "field 'myRadioGroup3'", RadioGroup.class);
    target.myRadioGroup4 = finder.findRequiredViewAsType( source, R.id.radio_group_4, "field 'myRadioGroup4'", RadioGroup.class);
    target.myRadioGroup5 = finder.findRequiredViewAsType( source, R.id.radio_group_5, "field 'myRadioGroup5'", RadioGroup.class);
    target.myRadioGroup6 = finder.findRequiredViewAsType( source, R.id.radio_group_6, "field 'myRadioGroup6'", RadioGroup.class);
    target.myRadioGroup7 = finder.findRequiredViewAsType( source, R.id.radio_group_7, "field 'myRadioGroup7'", RadioGroup.class);
    target.myRadioGroup8 = finder.findRequiredViewAsType( source, R.id.radio_group_8, "field 'myRadioGroup8'", RadioGroup.class);
    target.myRadioGroup9 = finder.findRequiredViewAsType( source, R.id.radio_group_9, "field 'myRadioGroup9'", RadioGroup.class);
    target.myRadioGroup10 = finder.findRequiredViewAsType( source, R.id.radio_group_10, "field 'myRadioGroup10'", RadioGroup.class);
    target.name = finder.findRequiredViewAsType(source, R.id.inspect_name, "field 'name'", TextView.class);
    target.unit_name = finder.findRequiredViewAsType( source, R.id.unit_name, "field 'unit_name'", TextView.class);
    target.date = finder.findRequiredViewAsType( source, R.id.inspect_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind( ) {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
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
    target.myRadioGroup10 = null;
    target.name = null;
    target.unit_name = null;
    target.date = null;

    // Dropping the holder reference lets the holder and its views be collected, and it makes the
    // check above fire on any later call.
    this.target = null;
  }
}
