/*
 * Binds the single dateText TextView of a NewsListAdapter ViewHolder1 row and clears it on unbind,
 * which may run once.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class NewsListViewHolder1Binding<T extends NewsListAdapter.ViewHolder1> implements Unbinder {
  protected T target;

  public NewsListViewHolder1Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Required: ButterKnife throws naming dateText if date_text is absent or not a TextView.
    target.dateText = finder.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Rejects a repeat unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateText = null;

    this.target = null;
  }
}
