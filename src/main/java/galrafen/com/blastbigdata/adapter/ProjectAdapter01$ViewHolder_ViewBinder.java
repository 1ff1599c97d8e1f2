/*
 * Hands Butter Knife the binder for a ProjectAdapter01.ViewHolder: it builds a
 * ProjectAdapter01ViewHolderBinding from the target, finder and source and returns it.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectAdapter01$ViewHolder_ViewBinder implements ViewBinder<ProjectAdapter01.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectAdapter01.ViewHolder target, Object source) {
    return new ProjectAdapter01ViewHolderBinding<>(target, finder, source);
  }
}
