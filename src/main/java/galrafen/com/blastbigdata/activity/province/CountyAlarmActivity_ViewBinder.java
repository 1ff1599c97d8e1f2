/*
 * Creates the Butter Knife view binding for CountyAlarmActivity: bind passes its arguments to
 * createBinding, which builds a CountyAlarmBinding from the target, finder and source.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountyAlarmActivity_ViewBinder implements ViewBinder<CountyAlarmActivity> {
  @Override
  public Unbinder bind(Finder finder, CountyAlarmActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, CountyAlarmActivity target, Object source) {
    return new CountyAlarmBinding<>(target, finder, source);
  }
}
