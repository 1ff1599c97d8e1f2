/*
 * Wires a BlasterActivity's list, search field and search button when constructed, with the
 * button's listener calling searchButton on the activity. unbind reverses all of it and can run
 * only once.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class BlasterActivity_ViewBinding<T extends BlasterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View searchButtonView;

  public BlasterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.blaster_lv, "field 'mListView'", XListView.class);
    target.searchKey = finder.findRequiredViewAsType(source, R.id.search_title_search_et, "field 'searchKey'", ClearEditText.class);
    View view = finder.findRequiredView(source, R.id.search_title_search_button, "method 'searchButton'");
    searchButtonView = view;
    // DebouncingOnClickListener ignores clicks until its re-enabling post has run, so a quick
    // double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchButton();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.searchKey = null;

    // Removing the listener drops the listener's reference to the target activity.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    this.target = null;
  }
}
