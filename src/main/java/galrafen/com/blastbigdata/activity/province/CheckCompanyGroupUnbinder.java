/*
 * Butter Knife unbinder for CheckCompanyGroupActivity. The constructor looks up the required view
 * news_lv as a ListView and stores it in mListView. unbind() nulls that field and the target
 * reference, and throws IllegalStateException if it is called a second time.
 */
package galrafen.com.blastbigdata.activity.province;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class CheckCompanyGroupUnbinder<T extends CheckCompanyGroupActivity> implements Unbinder {
  protected T target;

  public CheckCompanyGroupUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.news_lv, "field 'mListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mListView = null;

    this.target = null;
  }
}
