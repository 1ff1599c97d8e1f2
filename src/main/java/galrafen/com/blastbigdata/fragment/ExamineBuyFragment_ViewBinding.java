/*
 * Binds the fragment's mListView to the XListView with id examine_company_lv on construction;
 * unbind nulls that field and the binder's target.
 */
package galrafen.com.blastbigdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class ExamineBuyFragment_ViewBinding<T extends ExamineBuyFragment> implements Unbinder {
  protected T target;

  public ExamineBuyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.examine_company_lv, "field 'mListView'", XListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
