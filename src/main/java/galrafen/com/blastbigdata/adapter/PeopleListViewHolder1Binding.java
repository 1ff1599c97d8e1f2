/*
 * Fills four TextViews of a PeopleListAdapter ViewHolder1 row, number, name, phoneNumber and
 * detail, and clears them on unbind. Construction must precede unbind, and unbind may run only
 * once.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class PeopleListViewHolder1Binding<T extends PeopleListAdapter.ViewHolder1> implements Unbinder {
  protected T target;

  public PeopleListViewHolder1Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. ButterKnife throws with the quoted field name when an id is absent
    // from source or its view is not a TextView.
    target.number = finder.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneNumber = finder.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.detail = finder.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.number = null;
    target.name = null;
    target.phoneNumber = null;
    target.detail = null;

    this.target = null;
  }
}
