/*
 * Lets Butter Knife bind CheckActivity's annotated views and click handlers by returning a
 * CheckActivity_ViewBinding for the target.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckActivity_ViewBinder implements ViewBinder<CheckActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckActivity target, Object source) {
    return new CheckActivity_ViewBinding<>(target, finder, source);
  }
}
