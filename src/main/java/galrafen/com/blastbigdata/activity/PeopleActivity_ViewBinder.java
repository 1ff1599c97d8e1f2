/*
 * Butter Knife view binder for PeopleActivity: bind passes its finder, target and source straight
 * to createUnbinder, which returns a new PeopleActivityBinder holding them.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleActivity_ViewBinder implements ViewBinder<PeopleActivity> {
  @Override
  public Unbinder bind(Finder finder, PeopleActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PeopleActivity target, Object source) {
    return new PeopleActivityBinder<>(target, finder, source);
  }
}
