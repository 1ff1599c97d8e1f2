/*
 * Binds the cityName and txt_store TextViews of a MessageAdapter01 row and clears them in unbind.
 * Only one unbind is allowed, and a repeat call throws.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class MessageAdapter01ViewHolderBinding<T extends MessageAdapter01.ViewHolder> implements Unbinder {
  protected T target;

  public MessageAdapter01ViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: a missing city_name id or a view that is not a TextView makes ButterKnife
    // throw, naming the field.
    target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.txt_store = finder.findRequiredViewAsType(source, R.id.txt_store, "field 'txt_store'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityName = null;
    target.txt_store = null;

    this.target = null;
  }
}
