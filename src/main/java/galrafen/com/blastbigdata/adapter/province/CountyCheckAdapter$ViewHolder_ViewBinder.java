/*
 * Binds a CountyCheckAdapter.ViewHolder to its views through ButterKnife. It returns a new
 * CountyCheckAdapter$ViewHolder_ViewBinding built from the target, finder and source as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.adapter.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountyCheckAdapter$ViewHolder_ViewBinder implements ViewBinder<CountyCheckAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CountyCheckAdapter.ViewHolder target, Object source) {
    return new CountyCheckAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
