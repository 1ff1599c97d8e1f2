/*
 * Binds TaskListAdapter.ViewHolder2 for the view binding library: bind forwards the finder, target
 * and source to bindViewHolder, which returns a newly built TaskListViewHolder2Unbinder holding
 * the target, finder and source.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder} binding the views of TaskListAdapter.ViewHolder2.
 */
public final class TaskListAdapter$ViewHolder2_ViewBinder implements ViewBinder<TaskListAdapter.ViewHolder2> {
  @Override
  public Unbinder bind(Finder finder, TaskListAdapter.ViewHolder2 target, Object source) {
    return bindViewHolder(finder, target, source);
  }

  public Unbinder bindViewHolder(Finder finder, final TaskListAdapter.ViewHolder2 target,
      Object source) {
    return new TaskListViewHolder2Unbinder<>(target, finder, source);
  }
}
