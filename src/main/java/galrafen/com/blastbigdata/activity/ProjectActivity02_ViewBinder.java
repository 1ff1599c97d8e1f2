/*
 * Butter Knife view binder for ProjectActivity02; bind wraps target, finder and source in
 * ProjectActivity02Unbinder and returns it.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectActivity02_ViewBinder implements ViewBinder<ProjectActivity02> {
  @Override public Unbinder bind(final Finder finder, final ProjectActivity02 target,
      Object source) {
    return new ProjectActivity02Unbinder<>(target, finder, source);
  }
}
