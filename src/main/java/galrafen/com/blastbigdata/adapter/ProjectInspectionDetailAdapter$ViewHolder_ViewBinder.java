/*
 * Binds a ProjectInspectionDetailAdapter.ViewHolder by handing the holder, the finder and the
 * source to a new InspectionDetailViewHolderUnbinder, which it returns.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectInspectionDetailAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProjectInspectionDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectInspectionDetailAdapter.ViewHolder target, Object source) {
    return new InspectionDetailViewHolderUnbinder<>(target, finder, source);
  }
}
