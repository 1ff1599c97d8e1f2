/*
 * Binds two TextViews of a ProjectCompanyGroupAdapter row onto its holder and nulls them on
 * unbind, which is allowed once.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ProjectCompanyGroupViewHolderBinding<T extends ProjectCompanyGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProjectCompanyGroupViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // comName is read from city_name and txt_storeNum from txt_store. These are the same ids as
    // the other city rows, with different field names.
    target.comName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'comName'", TextView.class);
    target.txt_storeNum = finder.findRequiredViewAsType(source, R.id.txt_store, "field 'txt_storeNum'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and this repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comName = null;
    target.txt_storeNum = null;

    this.target = null;
  }
}
