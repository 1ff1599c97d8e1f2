/*
 * Fills cityName and txt_store on the MessageAdapter02 holder from the row view, and unbind nulls
 * both. Calling unbind twice throws.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class MessageAdapter02ViewHolderBinding<T extends MessageAdapter02.ViewHolder> implements Unbinder {
  protected T target;

  public MessageAdapter02ViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required. Either id missing, or not a TextView, stops construction with an
    // error naming the field.
    target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.txt_store = finder.findRequiredViewAsType(source, R.id.txt_store, "field 'txt_store'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityName = null;
    target.txt_store = null;

    this.target = null;
  }
}
