/*
 * Butter Knife binding for StoreActivity: it fills mListView and searchKey and sends debounced
 * taps on title_search_tv to searchButton. That view is kept in searchButtonView so unbind can
 * remove the listener before dropping the target.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class StoreActivityBinding<T extends StoreActivity> implements Unbinder {
  protected T target;

  private View searchButtonView;

  public StoreActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mListView = finder.findRequiredViewAsType(source, R.id.store_lv, "field 'mListView'", XListView.class);
    target.searchKey = finder.findRequiredViewAsType(source, R.id.search_title_search_et, "field 'searchKey'", ClearEditText.class);
    // Looked up as a plain View, since it is only clicked and never stored on the target.
    view = finder.findRequiredView(source, R.id.title_search_tv, "method 'searchButton'");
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

    // Detaching the listener releases its captured target and stops taps from reaching
    // searchButton after the fields are null.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    this.target = null;
  }
}
