/*
 * Binds a ProjectListItemAdapter.ViewHolder by handing the holder, the finder and the source to a
 * new ProjectListItemViewHolderUnbinder, which it returns.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectListItemAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProjectListItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectListItemAdapter.ViewHolder target, Object source) {
    return new ProjectListItemViewHolderUnbinder<>(target, finder, source);
  }
}
