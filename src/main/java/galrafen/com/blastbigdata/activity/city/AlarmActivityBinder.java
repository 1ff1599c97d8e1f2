/*
 * Binds an AlarmActivity's mListView to the view with id news_lv, and unbind nulls it so the
 * activity stops holding the view.
 */
package galrafen.com.blastbigdata.activity.city;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class AlarmActivityBinder<T extends AlarmActivity> implements Unbinder {
  protected T target;

  public AlarmActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.news_lv, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
