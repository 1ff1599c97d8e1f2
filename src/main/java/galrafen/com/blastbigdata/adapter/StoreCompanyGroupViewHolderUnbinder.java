/*
 * Binds the comName field of StoreCompanyGroupAdapter.ViewHolder to the view with id city_name and
 * txt_storeNum to the view with id txt_store, and clears both in unbind.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class StoreCompanyGroupViewHolderUnbinder<T extends StoreCompanyGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public StoreCompanyGroupViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Field names differ from the ids here, so renaming a layout id means changing this lookup,
    // not the field.
    target.comName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'comName'", TextView.class);
    target.txt_storeNum = finder.findRequiredViewAsType(source, R.id.txt_store, "field 'txt_storeNum'", TextView.class);
  }

  @Override 
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comName = null;
    target.txt_storeNum = null;

    this.target = null;
  }
}
