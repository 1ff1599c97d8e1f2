/*
 * Butter Knife view binding for EnterpriseActivity: bind passes straight to bindActivity, which
 * returns a new EnterpriseActivityBinder built from the target, finder and source. That binder is
 * the Unbinder that is returned.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseActivity_ViewBinder implements ViewBinder<EnterpriseActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, EnterpriseActivity target, Object source) {
    return new EnterpriseActivityBinder<>(target, finder, source);
  }
}
