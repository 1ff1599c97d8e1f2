/*
 * Binding entry point for AlarmActivity: bind forwards to bindActivity, which returns a
 * NewsListUnbinder built from the target, finder and source.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmActivity_ViewBinder implements ViewBinder<AlarmActivity> {
  @Override public Unbinder bind(Finder finder, AlarmActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, AlarmActivity target, Object source) {
    return new NewsListUnbinder<>(target, finder, source);
  }
}
