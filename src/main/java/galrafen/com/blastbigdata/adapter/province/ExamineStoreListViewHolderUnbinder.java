/*
 * Binds the eleven views of one store row into an ExamineStoreListAdapter.ViewHolder and releases
 * them on unbind. Ten are TextViews and the last is the bottom button LinearLayout. Each lookup is
 * required and fails with the quoted field name if its ID is absent or of another type. unbind
 * nulls the same eleven fields and then target, after which a second call throws.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ExamineStoreListViewHolderUnbinder<T extends ExamineStoreListAdapter.ViewHolder> implements Unbinder {

    /**
     * Null after unbind; unbind checks this before clearing anything.
     */
    protected T target;

    public ExamineStoreListViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.projectAddress = finder.findRequiredViewAsType(source, R.id.project_address, "field 'projectAddress'", TextView.class);
        target.storeType = finder.findRequiredViewAsType(source, R.id.store_type, "field 'storeType'", TextView.class);
        target.belongCompany = finder.findRequiredViewAsType(source, R.id.belong_company, "field 'belongCompany'", TextView.class);
        target.explosiveCapacity = finder.findRequiredViewAsType(source, R.id.explosive_capacity, "field 'explosiveCapacity'", TextView.class);
        target.detonatorCapacity = finder.findRequiredViewAsType(source, R.id.detonator_capacity, "field 'detonatorCapacity'", TextView.class);
        // evalateCompany and evalateNo are filled from evaluate_company and evaluate_no.
        target.evalateCompany = finder.findRequiredViewAsType(source, R.id.evaluate_company, "field 'evalateCompany'", TextView.class);
        target.evalateNo = finder.findRequiredViewAsType(source, R.id.evaluate_no, "field 'evalateNo'", TextView.class);
        target.storeStartTime = finder.findRequiredViewAsType(source, R.id.store_start_time, "field 'storeStartTime'", TextView.class);
        target.storeExpireTime = finder.findRequiredViewAsType(source, R.id.store_expire_time, "field 'storeExpireTime'", TextView.class);
        target.bottomButtonLinear = finder.findRequiredViewAsType(source, R.id.bottom_button_linear, "field 'bottomButtonLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
        target.bottomButtonLinear = null;

        // Clearing target last means the null check above rejects any later unbind.
        this.target = null;
    }
}
