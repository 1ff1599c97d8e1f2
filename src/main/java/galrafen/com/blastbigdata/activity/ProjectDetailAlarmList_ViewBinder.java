/*
 * Binds ButterKnife to ProjectDetailAlarmList: bind delegates to createUnbinder, which constructs
 * a ProjectDetailAlarmListUnbinder from the target, finder and source and returns it as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectDetailAlarmList_ViewBinder implements ViewBinder<ProjectDetailAlarmList> {
  @Override
  public Unbinder bind(Finder finder, ProjectDetailAlarmList target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      ProjectDetailAlarmList target, Object source) {
    return new ProjectDetailAlarmListUnbinder<>(target, finder, source);
  }
}
