/*
 * Looks up sixteen TextViews in an alarm detail layout, stores them in the target's fields, and
 * sets them back to null on unbind. The constructor does every lookup at once against the given
 * source through the Finder, so the layout must already be present when the binding is built.
 * There are no click handlers here, so unbinding only drops view references. Each instance can be
 * unbound once.
 */
package galrafen.com.blastbigdata.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class AlarmDetailBinding<T extends AlarmDetail> implements Unbinder {
  /**
   * Kept so unbind can reach the same object. It is set to null at the end of unbind, so it also
   * records that the binding has been cleared.
   */
  protected T target;

  public AlarmDetailBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view that is not a TextView, makes the Finder
    // throw, and the quoted text names the field in that error. Lookups stop at the first failure,
    // and fields assigned before it keep their values.
    target.completePercent = finder.findRequiredViewAsType(source, R.id.complete_percent, "field 'completePercent'", TextView.class);
    target.projectAddress = finder.findRequiredViewAsType(source, R.id.project_address, "field 'projectAddress'", TextView.class);
    target.builder = finder.findRequiredViewAsType(source, R.id.builder, "field 'builder'", TextView.class);
    target.createTime = finder.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.blastTechDirector = finder.findRequiredViewAsType(source, R.id.blast_technical_director, "field 'blastTechDirector'", TextView.class);
    target.holeAmount = finder.findRequiredViewAsType(source, R.id.design_hole_amount, "field 'holeAmount'", TextView.class);
    target.explosiveDesignAmount = finder.findRequiredViewAsType(source, R.id.explosive_design_amount, "field 'explosiveDesignAmount'", TextView.class);
    target.warehouse = finder.findRequiredViewAsType(source, R.id.explosive_warehouse, "field 'warehouse'", TextView.class);
    target.warehouseManager = finder.findRequiredViewAsType(source, R.id.warehouse_manager, "field 'warehouseManager'", TextView.class);
    target.blastOperator = finder.findRequiredViewAsType(source, R.id.blast_operator, "field 'blastOperator'", TextView.class);
    target.safetyOfficer = finder.findRequiredViewAsType(source, R.id.safety_officer, "field 'safetyOfficer'", TextView.class);
    target.supervisior = finder.findRequiredViewAsType(source, R.id.supervision, "field 'supervisior'", TextView.class);
    target.explosiveFillAmount = finder.findRequiredViewAsType(source, R.id.explosive_fill_amount, "field 'explosiveFillAmount'", TextView.class);
    target.explosiveReturnAmount = finder.findRequiredViewAsType(source, R.id.explosive_return_amount, "field 'explosiveReturnAmount'", TextView.class);
    target.blueTitleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'blueTitleText'", TextView.class);
    target.other_blast_operator = finder.findRequiredViewAsType(source, R.id.other_blast_operator, "field 'other_blast_operator'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of writing nulls into the target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the views be collected even if the target object outlives its
    // layout.
    target.completePercent = null;
    target.projectAddress = null;
    target.builder = null;
    target.createTime = null;
    target.blastTechDirector = null;
    target.holeAmount = null;
    target.explosiveDesignAmount = null;
    target.warehouse = null;
    target.warehouseManager = null;
    target.blastOperator = null;
    target.safetyOfficer = null;
    target.supervisior = null;
    target.explosiveFillAmount = null;
    target.explosiveReturnAmount = null;
    target.blueTitleText = null;
    target.other_blast_operator = null;

    // Cleared last, after all field writes, so that any later call trips the check above.
    this.target = null;
  }
}
