/*
 * Butter Knife view binder for PeopleActivity02: bind passes its finder, target and source
 * straight to createUnbinder, which returns a new PeopleActivity02Binder holding them.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleActivity02_ViewBinder implements ViewBinder<PeopleActivity02> {
  @Override
  public Unbinder bind(Finder finder, PeopleActivity02 target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PeopleActivity02 target, Object source) {
    return new PeopleActivity02Binder<>(target, finder, source);
  }
}
