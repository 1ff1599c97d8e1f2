/*
 * Butter Knife view binding for EnterpriseActivity02: bind passes straight to bindActivity, which
 * returns a new EnterpriseActivity02Binder built from the target, finder and source. That binder
 * is the Unbinder that is returned.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseActivity02_ViewBinder implements ViewBinder<EnterpriseActivity02> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseActivity02 target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, EnterpriseActivity02 target, Object source) {
    return new EnterpriseActivity02Binder<>(target, finder, source);
  }
}
