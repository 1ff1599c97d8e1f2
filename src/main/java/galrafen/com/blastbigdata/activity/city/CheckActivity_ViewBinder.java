/*
 * Entry point for binding a CheckActivity: bind casts the untyped target and delegates to
 * bindActivity, which returns a new CheckActivityBinder as the Unbinder.
 */
package galrafen.com.blastbigdata.activity.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (CheckActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, CheckActivity target, Object source) {
    return new CheckActivityBinder<>(target, finder, source);
  }
}
