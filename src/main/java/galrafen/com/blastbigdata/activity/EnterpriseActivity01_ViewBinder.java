/*
 * Butter Knife entry for EnterpriseActivity01: bind delegates to bindView, which returns a new
 * EnterpriseActivity01Binder for target, finder and source as the Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseActivity01_ViewBinder implements ViewBinder<EnterpriseActivity01> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseActivity01 target, Object source) {
    return bindView(finder, target, source);

  }

  public Unbinder bindView(Finder finder, EnterpriseActivity01 target, Object source) {
    return new EnterpriseActivity01Binder<>(target, finder, source);
  }
}
