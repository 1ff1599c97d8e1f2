/*
 * Butter Knife binder for ProjectCompanyGroupActivity: bind delegates to createUnbinder, which
 * returns a new ProjectCompanyGroupActivityUnbinder built from the target activity, the Finder and
 * the view source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectCompanyGroupActivity_ViewBinder implements ViewBinder<ProjectCompanyGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, ProjectCompanyGroupActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ProjectCompanyGroupActivity target,
      Object source) {
    return new ProjectCompanyGroupActivityUnbinder<>(target, finder, source);
  }
}
