/*
 * Butter Knife view binder for PeopleActivity01: bind passes its finder, target and source
 * straight to createUnbinder, which returns a new PeopleActivity01Binder holding them.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleActivity01_ViewBinder implements ViewBinder<PeopleActivity01> {
  @Override
  public Unbinder bind(Finder finder, PeopleActivity01 target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PeopleActivity01 target, Object source) {
    return new PeopleActivity01Binder<>(target, finder, source);
  }
}
