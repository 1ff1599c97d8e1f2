/*
 * Connects StoreCompanyDetailActivity to its layout. The constructor looks up the list and the
 * search field by id, stores them in the activity's fields and routes search button clicks to
 * searchButton. unbind clears those fields and the listener, and can succeed only once.
 */
package galrafen.com.blastbigdata.activity.company;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class StoreCompanyDetailActivity_ViewBinding<T extends StoreCompanyDetailActivity> implements Unbinder {
  protected T target;

  private View searchButtonView;

  /**
   * Keeps the activity in target so that unbind can find it again.
   */
  public StoreCompanyDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;


    // Required lookups; the quoted text names the member that is reported when a view is missing
    // or has the wrong type.
    target.mListView = finder.findRequiredViewAsType(source, R.id.store_lv, "field 'mListView'", XListView.class);
    target.searchKey = finder.findRequiredViewAsType(source, R.id.search_title_search_et, "field 'searchKey'", ClearEditText.class);
    searchButtonView = finder.findRequiredView(source, R.id.search_title_search_btn, "method 'searchButton'");
    // The debouncing listener drops rapid repeat clicks before calling searchButton.
    searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.searchKey = null;

    // Removing the listener drops the reference it holds to the activity.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    this.target = null;
  }
}
