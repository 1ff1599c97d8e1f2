/*
 * Binds ButterKnife to ProjectDetail: bind passes its arguments to createUnbinder, which returns a
 * new ProjectDetailBinding built from the target, finder and source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectDetail_ViewBinder implements ViewBinder<ProjectDetail> {
  @Override
  public Unbinder bind(Finder finder, ProjectDetail target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ProjectDetail target,
      Object source) {
    return new ProjectDetailBinding<>(target, finder, source);
  }
}
