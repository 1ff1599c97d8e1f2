/*
 * Binds a ProvinceCheckAdapter.ViewHolder by handing the holder, the finder and the source to a
 * new ProvinceCheckViewHolderUnbinder, which it returns.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProvinceCheckAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProvinceCheckAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProvinceCheckAdapter.ViewHolder target, Object source) {
    return new ProvinceCheckViewHolderUnbinder<>(target, finder, source);
  }
}
