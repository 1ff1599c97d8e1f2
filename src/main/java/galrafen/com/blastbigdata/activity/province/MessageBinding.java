/*
 * Binds a MessageActivity's XListView and ClearEditText search field, and makes clicks on
 * btn_search call the target's searchButton. Unbind clears both fields, detaches the button
 * listener and releases the target, and it may be called only once.
 */
package galrafen.com.blastbigdata.activity.province;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class MessageBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * The button view is held here because the target has no field for it, and unbind needs it to
   * remove the listener.
   */
  private View searchButtonView;

  public MessageBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.news_lv, "field 'mListView'", XListView.class);
    target.searchKey = finder.findRequiredViewAsType(source, R.id.search_title_search_et, "field 'searchKey'", ClearEditText.class);
    // Only a click handler is attached to this view; if btn_search is absent, the finder's error
    // names searchButton.
    searchButtonView = finder.findRequiredView(source, R.id.btn_search, "method 'searchButton'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.searchKey = null;

    // The listener holds the constructor's target, so detaching it stops the button from keeping
    // the activity alive.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    this.target = null;
  }
}
