/*
 * Butter Knife view binder for PeopleCompanyGroupActivity: bind passes the target, finder and
 * source to PeopleCompanyGroupActivityBinder and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleCompanyGroupActivity_ViewBinder implements ViewBinder<PeopleCompanyGroupActivity> {
  @Override public Unbinder bind(final Finder finder, final PeopleCompanyGroupActivity target,
      Object source) {
    return new PeopleCompanyGroupActivityBinder<>(target, finder, source);
  }
}
