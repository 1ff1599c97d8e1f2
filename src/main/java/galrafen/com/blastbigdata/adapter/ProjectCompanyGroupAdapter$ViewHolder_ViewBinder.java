/*
 * Hands Butter Knife the binder for a ProjectCompanyGroupAdapter.ViewHolder: it builds a
 * ProjectCompanyGroupViewHolderBinding from the target, finder and source and returns it.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectCompanyGroupAdapter$ViewHolder_ViewBinder implements ViewBinder<ProjectCompanyGroupAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectCompanyGroupAdapter.ViewHolder target, Object source) {
    return new ProjectCompanyGroupViewHolderBinding<>(target, finder, source);
  }
}
