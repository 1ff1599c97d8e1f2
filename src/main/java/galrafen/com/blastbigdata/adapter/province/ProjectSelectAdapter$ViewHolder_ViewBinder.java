/*
 * Butter Knife binder for ProjectSelectAdapter.ViewHolder: bind returns a new
 * ProjectSelectViewHolderUnbinder built from the target holder, the finder and the source object.
 */
package galrafen.com.blastbigdata.adapter.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectSelectAdapter$ViewHolder_ViewBinder implements ViewBinder<ProjectSelectAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectSelectAdapter.ViewHolder target, Object source
      ) {
    return new galrafen.com.blastbigdata.adapter.province.ProjectSelectViewHolderUnbinder<>(target, finder, source);
  }
}
