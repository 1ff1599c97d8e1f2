/*
 * Looks up tv_item_name and tv_item_id in a CompanyAdapter row and stores them on the holder as
 * name and id; unbind nulls both and refuses a second call.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class CompanyAdapter$ViewHolder_ViewBinding<T extends CompanyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CompanyAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.tv_item_name, "field 'name'", TextView.class);
    // The field id holds the TextView found under tv_item_id, not a numeric id.
    target.id = finder.findRequiredViewAsType(source, R.id.tv_item_id, "field 'id'", TextView.class);
  }

  @Override 
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.id = null;

    this.target = null;
  }
}
