/*
 * Binding entry point for the province CheckActivity: bind forwards to bindActivity, which returns
 * a CheckListUnbinder built from the target, finder and source.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckActivity_ViewBinder implements ViewBinder<CheckActivity> {
  @Override public Unbinder bind(Finder finder, CheckActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, CheckActivity target, Object source) {
    return new CheckListUnbinder<>(target, finder, source);
  }
}
