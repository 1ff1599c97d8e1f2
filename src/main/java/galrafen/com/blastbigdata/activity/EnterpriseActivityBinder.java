/*
 * Binds the enterprise list, the search text and the item-count label into an EnterpriseActivity,
 * and routes the txtSearch click to its searchButton(). A missing view or a view of the wrong type
 * makes the constructor throw. unbind() nulls the three fields and detaches the one listener.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class EnterpriseActivityBinder<T extends EnterpriseActivity> implements Unbinder {
  protected T target;

  private View searchButtonView;

  public EnterpriseActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mListView = finder.findRequiredViewAsType(source, R.id.enterprise_lv, "field 'mListView'", XListView.class);
    target.searchKey = finder.findRequiredViewAsType(source, R.id.search_title_search_et, "field 'searchKey'", ClearEditText.class);
    target.mItemCount = finder.findRequiredViewAsType(source, R.id.tv_item_count, "field 'mItemCount'", TextView.class);
    // Only the search trigger gets a listener. The target has no field for it, so searchButtonView
    // keeps it for unbind.
    view = finder.findRequiredView(source, R.id.txtSearch, "method 'searchButton'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.searchKey = null;
    target.mItemCount = null;

    // The listener captured target, so it is removed before the binder drops its own reference.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    this.target = null;
  }
}
