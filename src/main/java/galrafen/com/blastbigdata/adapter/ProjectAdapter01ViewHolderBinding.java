/*
 * Binds cityName and txt_store of a ProjectAdapter01 row onto its holder and clears them in
 * unbind, which runs once.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ProjectAdapter01ViewHolderBinding<T extends ProjectAdapter01.ViewHolder> implements Unbinder {
  protected T target;

  public ProjectAdapter01ViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: if city_name or txt_store is missing or not a TextView, construction
    // throws with the quoted field name.
    target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.txt_store = finder.findRequiredViewAsType(source, R.id.txt_store, "field 'txt_store'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityName = null;
    target.txt_store = null;

    this.target = null;
  }
}
