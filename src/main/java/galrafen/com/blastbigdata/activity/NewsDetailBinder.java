/*
 * Binds fifteen read-only TextViews of the news detail screen into a NewsDetail: project address,
 * builder, staff, explosive amounts and progress. There are no click listeners, so the binder
 * holds no views of its own and unbind() only nulls the target's fields and then target. Every
 * view is required, and a second unbind throws.
 */
package galrafen.com.blastbigdata.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class NewsDetailBinder<T extends NewsDetail> implements Unbinder {
  protected T target;

  public NewsDetailBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each line looks up one required TextView. If any id is missing or is not a TextView, the
    // constructor throws and the fields after it stay unset.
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
    target.other_blast_operator = finder.findRequiredViewAsType(source, R.id.other_blast_operator, "field 'other_blast_operator'", TextView.class);
    target.safetyOfficer = finder.findRequiredViewAsType(source, R.id.safety_officer, "field 'safetyOfficer'", TextView.class);
    // The field supervisior is read from the supervision id.
    target.supervisior = finder.findRequiredViewAsType(source, R.id.supervision, "field 'supervisior'", TextView.class);
    target.explosiveFillAmount = finder.findRequiredViewAsType(source, R.id.explosive_fill_amount, "field 'explosiveFillAmount'", TextView.class);
    target.explosiveReturnAmount = finder.findRequiredViewAsType(source, R.id.explosive_return_amount, "field 'explosiveReturnAmount'", TextView.class);
  }

  /**
   * Nothing else refers to target, so nulling the fifteen fields and then target is the whole
   * teardown.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.other_blast_operator = null;
    target.safetyOfficer = null;
    target.supervisior = null;
    target.explosiveFillAmount = null;
    target.explosiveReturnAmount = null;

    this.target = null;
  }
}
