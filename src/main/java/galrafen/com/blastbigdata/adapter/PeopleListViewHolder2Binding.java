/*
 * Fills the number, name, phoneNumber and detail TextViews of a PeopleListAdapter ViewHolder2 row
 * and nulls them on unbind. The ids are the same as for ViewHolder1, so both row layouts must
 * define all four.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class PeopleListViewHolder2Binding<T extends PeopleListAdapter.ViewHolder2> implements Unbinder {
  protected T target;

  public PeopleListViewHolder2Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: a missing id or a view that is not a TextView stops construction with an
    // error naming the field.
    target.number = finder.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneNumber = finder.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.detail = finder.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeat unbind sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.number = null;
    target.name = null;
    target.phoneNumber = null;
    target.detail = null;

    this.target = null;
  }
}
