/*
 * Provides the view binding for TaskDetail: bind forwards to createBinding, which returns a new
 * TaskDetailBinding built from the target, finder and source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskDetail_ViewBinder implements ViewBinder<TaskDetail> {
  @Override
  public Unbinder bind(Finder finder, TaskDetail target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, TaskDetail target, Object source) {
    return new TaskDetailBinding<>(target, finder, source);
  }
}
