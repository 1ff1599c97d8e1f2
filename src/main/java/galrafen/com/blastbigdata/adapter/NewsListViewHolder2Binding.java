/*
 * Binds a NewsListAdapter ViewHolder2 row's title and type TextViews into projectName and
 * projectType, then nulls them on unbind.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class NewsListViewHolder2Binding<T extends NewsListAdapter.ViewHolder2> implements Unbinder {
  protected T target;

  public NewsListViewHolder2Binding(T target, Finder finder, Object source) {
    this.target = target;

    // projectName is read from item_title and projectType from item_type. Both are required, so
    // either id missing makes the lookup throw.
    target.projectName = finder.findRequiredViewAsType(source, R.id.item_title, "field 'projectName'", TextView.class);
    target.projectType = finder.findRequiredViewAsType(source, R.id.item_type, "field 'projectType'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.projectName = null;
    target.projectType = null;

    this.target = null;
  }
}
