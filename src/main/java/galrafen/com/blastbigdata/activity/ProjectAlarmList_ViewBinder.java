/*
 * Butter Knife binder for ProjectAlarmList: bind delegates to createUnbinder, which returns a new
 * ProjectAlarmListUnbinder built from the target, the Finder and the source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectAlarmList_ViewBinder implements ViewBinder<ProjectAlarmList> {
  @Override
  public Unbinder bind(Finder finder, ProjectAlarmList target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ProjectAlarmList target, Object source) {
    return new ProjectAlarmListUnbinder<>(target, finder, source);
  }
}
