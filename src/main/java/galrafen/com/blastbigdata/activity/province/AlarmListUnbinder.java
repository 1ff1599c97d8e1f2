/*
 * Butter Knife unbinder for AlarmList. The constructor looks up the required view alarm_lv as an
 * XListView and stores it in the target's mListView. unbind() nulls that field and the target
 * reference, and throws IllegalStateException if it is called a second time.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class AlarmListUnbinder<T extends AlarmList> implements Unbinder {
  protected T target;

  public AlarmListUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.alarm_lv, "field 'mListView'", XListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mListView = null;

    this.target = null;
  }
}
