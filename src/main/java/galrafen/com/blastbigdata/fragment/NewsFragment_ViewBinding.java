/*
 * Binds the XListView with id news_lv into the target's mListView on construction; unbind must run
 * once, as it clears the field and target and throws on a repeat call.
 */
package galrafen.com.blastbigdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  public NewsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.news_lv, "field 'mListView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
