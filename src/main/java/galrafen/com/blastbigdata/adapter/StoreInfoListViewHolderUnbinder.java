/*
 * Binds thirteen TextViews of a StoreInfoListAdapter row onto the holder's fields and releases
 * them again in unbind. Construction looks up each id in source in declaration order. unbind
 * throws if target is already null; otherwise it nulls every field and then target. The fields
 * assigned in the constructor and those cleared in unbind must stay in step whenever one is added
 * or removed.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class StoreInfoListViewHolderUnbinder<T extends StoreInfoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public StoreInfoListViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every one of these ids is required; the first one absent from the row layout aborts binding
    // with an error naming its field and leaves the rest unassigned.
    target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeAddress = finder.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.belongCompany = finder.findRequiredViewAsType(source, R.id.belong_company, "field 'belongCompany'", TextView.class);
    target.storeType = finder.findRequiredViewAsType(source, R.id.store_type, "field 'storeType'", TextView.class);
    target.evaluationCompany = finder.findRequiredViewAsType(source, R.id.evaluation_company, "field 'evaluationCompany'", TextView.class);
    target.evaluationNo = finder.findRequiredViewAsType(source, R.id.evaluation_no, "field 'evaluationNo'", TextView.class);
    target.explosiveCapacity = finder.findRequiredViewAsType(source, R.id.explosive_capacity, "field 'explosiveCapacity'", TextView.class);
    target.explosiveAmount = finder.findRequiredViewAsType(source, R.id.explosive_amount, "field 'explosiveAmount'", TextView.class);
    target.detonatorCapacity = finder.findRequiredViewAsType(source, R.id.detonator_capacity, "field 'detonatorCapacity'", TextView.class);
    target.detonatorAmount = finder.findRequiredViewAsType(source, R.id.detonator_amount, "field 'detonatorAmount'", TextView.class);
    target.startTime = finder.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = finder.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.storeStatus = finder.findRequiredViewAsType(source, R.id.store_status, "field 'storeStatus'", TextView.class);
  }

  @Override 
  public void unbind() {
    T target = this.target;
    // Checking before clearing makes a repeated unbind fail rather than pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeName = null;
    target.storeAddress = null;
    target.belongCompany = null;
    target.storeType = null;
    target.evaluationCompany = null;
    target.evaluationNo = null;
    target.explosiveCapacity = null;
    target.explosiveAmount = null;
    target.detonatorCapacity = null;
    target.detonatorAmount = null;
    target.startTime = null;
    target.endTime = null;
    target.storeStatus = null;

    this.target = null;
  }
}
