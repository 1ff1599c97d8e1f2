/*
 * Entry point for binding an AlarmActivity: bind casts the untyped target and delegates to
 * bindActivity, which returns a new AlarmActivityBinder as the Unbinder.
 */
package galrafen.com.blastbigdata.activity.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (AlarmActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, AlarmActivity target, Object source) {
    return new AlarmActivityBinder<>(target, finder, source);
  }
}
