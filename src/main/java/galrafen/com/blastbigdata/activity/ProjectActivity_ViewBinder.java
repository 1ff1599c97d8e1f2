/*
 * Butter Knife view binder for ProjectActivity; bind wraps target, finder and source in
 * ProjectActivityUnbinder and returns it.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectActivity_ViewBinder implements ViewBinder<ProjectActivity> {
  @Override public Unbinder bind(final Finder finder, final ProjectActivity target, Object source) {
    return new ProjectActivityUnbinder<>(target, finder, source);
  }
}
