/*
 * Binds a ProvinceAlarmAdapter.ViewHolder by handing the holder, the finder and the source to a
 * new ProvinceAlarmViewHolderUnbinder, which it returns.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProvinceAlarmAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProvinceAlarmAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProvinceAlarmAdapter.ViewHolder target, Object source) {
    return new ProvinceAlarmViewHolderUnbinder<>(target, finder, source);
  }
}
