/*
 * Binds the news_lv ListView into the mListView field of a CountyAlarmActivity and clears it on
 * unbind, which may run only once.
 */
package galrafen.com.blastbigdata.activity.province;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class CountyAlarmBinding<T extends CountyAlarmActivity> implements Unbinder {
  protected T target;

  public CountyAlarmBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.news_lv, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
