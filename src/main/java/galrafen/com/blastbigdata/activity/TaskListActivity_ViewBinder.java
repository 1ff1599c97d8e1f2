/*
 * Provides the view binding for TaskListActivity: bind forwards to createBinding, which returns a
 * new TaskListActivityBinding made from the target, finder and source objects.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListActivity_ViewBinder implements ViewBinder<TaskListActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskListActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, TaskListActivity target, Object source) {
    return new TaskListActivityBinding<>(target, finder, source);
  }
}
