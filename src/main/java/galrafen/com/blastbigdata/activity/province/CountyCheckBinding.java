/*
 * Puts the news_lv ListView into the mListView field of a CountyCheckActivity and nulls it on
 * unbind, which must not be called twice.
 */
package galrafen.com.blastbigdata.activity.province;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class CountyCheckBinding<T extends CountyCheckActivity> implements Unbinder {
  protected T target;

  public CountyCheckBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.news_lv, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
