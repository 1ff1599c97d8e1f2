/*
 * Attaches twelve TextViews of one storage-review row to the ExamineStoreListAdapter holder and
 * nulls them again on unbind. Construction must happen first. After the single allowed unbind the
 * binding holds no target, and a further call throws.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ExamineStoreViewHolderBinding<T extends ExamineStoreListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * All twelve lookups are required. ButterKnife throws with the quoted field name if an id is
   * missing from source or its view is not a TextView.
   */
  public ExamineStoreViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.projectAddress = finder.findRequiredViewAsType(source, R.id.project_address, "field 'projectAddress'", TextView.class);
    target.storeType = finder.findRequiredViewAsType(source, R.id.store_type, "field 'storeType'", TextView.class);
    target.belongCompany = finder.findRequiredViewAsType(source, R.id.belong_company, "field 'belongCompany'", TextView.class);
    target.explosiveCapacity = finder.findRequiredViewAsType(source, R.id.explosive_capacity, "field 'explosiveCapacity'", TextView.class);
    target.detonatorCapacity = finder.findRequiredViewAsType(source, R.id.detonator_capacity, "field 'detonatorCapacity'", TextView.class);
    // The fields evalateCompany and evalateNo read from ids spelled evaluate_company and
    // evaluate_no, so a search by field name will not find these ids.
    target.evalateCompany = finder.findRequiredViewAsType(source, R.id.evaluate_company, "field 'evalateCompany'", TextView.class);
    target.evalateNo = finder.findRequiredViewAsType(source, R.id.evaluate_no, "field 'evalateNo'", TextView.class);
    target.storeStartTime = finder.findRequiredViewAsType(source, R.id.store_start_time, "field 'storeStartTime'", TextView.class);
    target.storeExpireTime = finder.findRequiredViewAsType(source, R.id.store_expire_time, "field 'storeExpireTime'", TextView.class);
    // storeAggre reads from store_agree.
    target.storeAggre = finder.findRequiredViewAsType(source, R.id.store_agree, "field 'storeAggre'", TextView.class);
    target.storeDisagree = finder.findRequiredViewAsType(source, R.id.store_disagree, "field 'storeDisagree'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled here, and the two lists must stay in step.
    target.storeName = null;
    target.projectAddress = null;
    target.storeType = null;
    target.belongCompany = null;
    target.explosiveCapacity = null;
    target.detonatorCapacity = null;
    target.evalateCompany = null;
    target.evalateNo = null;
    target.storeStartTime = null;
    target.storeExpireTime = null;
    target.storeAggre = null;
    target.storeDisagree = null;

    // Drops the holder so this binding keeps no view references.
    this.target = null;
  }
}
