package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife finds this binder by the holder's class name plus this suffix.
 */
public final class ProjectListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProjectListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectListAdapter.ViewHolder target, Object source) {
    return new ProjectListViewHolderUnbinder<>(target, finder, source);
  }
}
