/*
 * Creates the unbinder for AlarmOverCapacityDetail: bind delegates to createUnbinder, which builds
 * an AlarmOverCapacityDetailBinding from the target, finder and source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmOverCapacityDetail_ViewBinder implements ViewBinder<AlarmOverCapacityDetail> {
  @Override
  public Unbinder bind(Finder finder, AlarmOverCapacityDetail target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AlarmOverCapacityDetail target,
      Object source) {
    return new AlarmOverCapacityDetailBinding<>(target, finder, source);
  }
}
