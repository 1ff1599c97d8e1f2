/*
 * Butter Knife view binder for ProjectActivity01; bind wraps target, finder and source in
 * ProjectActivity01Unbinder and returns it.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectActivity01_ViewBinder implements ViewBinder<ProjectActivity01> {
  @Override public Unbinder bind(final Finder finder, final ProjectActivity01 target,
      Object source) {
    return new ProjectActivity01Unbinder<>(target, finder, source);
  }
}
