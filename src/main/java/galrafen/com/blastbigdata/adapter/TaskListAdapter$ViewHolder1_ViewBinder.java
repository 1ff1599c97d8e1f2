/*
 * Binds TaskListAdapter.ViewHolder1 for the view binding library: bind forwards the finder, target
 * and source to bindViewHolder, which returns a newly built TaskListViewHolder1Unbinder holding
 * the target, finder and source.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder} binding the views of TaskListAdapter.ViewHolder1.
 */
public final class TaskListAdapter$ViewHolder1_ViewBinder implements ViewBinder<TaskListAdapter.ViewHolder1> {
  @Override
  public Unbinder bind(Finder finder, TaskListAdapter.ViewHolder1 target, Object source) {
    return bindViewHolder(finder, target, source);
  }

  public Unbinder bindViewHolder(Finder finder, final TaskListAdapter.ViewHolder1 target,
      Object source) {
    return new TaskListViewHolder1Unbinder<>(target, finder, source);
  }
}
