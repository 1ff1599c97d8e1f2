/*
 * Binds a CountyAlarmAdapter.ViewHolder to its views through ButterKnife. It does this by building
 * a CountyAlarmAdapter$ViewHolder_ViewBinding from the target, finder and source, and returns that
 * binding as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountyAlarmAdapter$ViewHolder_ViewBinder implements ViewBinder<CountyAlarmAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CountyAlarmAdapter.ViewHolder target, Object source) {
    return new CountyAlarmAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
