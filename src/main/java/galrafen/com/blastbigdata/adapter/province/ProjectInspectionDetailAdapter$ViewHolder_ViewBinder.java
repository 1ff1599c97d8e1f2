/*
 * Butter Knife binder for ProjectInspectionDetailAdapter.ViewHolder: bind returns a new
 * ProjectInspectionDetailViewHolderUnbinder built from the target holder, the finder and the
 * source object.
 */
package galrafen.com.blastbigdata.adapter.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectInspectionDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<ProjectInspectionDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectInspectionDetailAdapter.ViewHolder target,
      Object source) {
    return new galrafen.com.blastbigdata.adapter.province.ProjectInspectionDetailViewHolderUnbinder<>(target, finder, source);
  }
}
