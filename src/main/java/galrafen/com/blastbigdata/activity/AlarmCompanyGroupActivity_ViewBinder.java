/*
 * Butter Knife view binder for AlarmCompanyGroupActivity: bind returns an
 * AlarmCompanyGroupActivityBinding made from the target, finder and source, which serves as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmCompanyGroupActivity_ViewBinder implements ViewBinder<AlarmCompanyGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, AlarmCompanyGroupActivity target, Object source) {
    return new AlarmCompanyGroupActivityBinding<>(target, finder, source);
  }
}
