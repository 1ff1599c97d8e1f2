/*
 * Serves as ButterKnife's binding entry point for AlarmRefundOvertimeDetail, passing the target,
 * finder and source to AlarmRefundOvertimeDetailBinding on each bind call.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmRefundOvertimeDetail_ViewBinder implements ViewBinder<AlarmRefundOvertimeDetail> {
  @Override public Unbinder bind(Finder finder, AlarmRefundOvertimeDetail target,
      Object source) {
    return new AlarmRefundOvertimeDetailBinding<>(target, finder, source);
  }
}
