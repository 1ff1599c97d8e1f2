/*
 * Binds the cityName and txt_store fields of CheckStoreAdapter.ViewHolder to the city_name and
 * txt_store views of a row, and clears both in unbind, which throws if run twice.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class CheckStoreAdapter$ViewHolder_ViewBinding<T extends CheckStoreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CheckStoreAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids are required and must be TextViews in the row layout.
    target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.txt_store = finder.findRequiredViewAsType(source, R.id.txt_store, "field 'txt_store'", TextView.class);
  }

  @Override 
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityName = null;
    target.txt_store = null;

    this.target = null;
  }
}
