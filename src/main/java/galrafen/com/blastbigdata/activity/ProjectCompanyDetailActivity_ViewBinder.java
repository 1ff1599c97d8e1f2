/*
 * Butter Knife binder for ProjectCompanyDetailActivity: bind delegates to createUnbinder, which
 * returns a new ProjectCompanyDetailActivityUnbinder built from the target activity, the Finder
 * and the view source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectCompanyDetailActivity_ViewBinder implements ViewBinder<ProjectCompanyDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ProjectCompanyDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ProjectCompanyDetailActivity target,
      Object source) {
    return new ProjectCompanyDetailActivityUnbinder<>(target, finder, source);
  }
}
