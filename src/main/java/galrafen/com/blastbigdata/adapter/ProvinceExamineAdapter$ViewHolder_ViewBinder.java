/*
 * Binds a ProvinceExamineAdapter.ViewHolder by handing the holder, the finder and the source to a
 * new ProvinceExamineViewHolderUnbinder, which it returns.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProvinceExamineAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProvinceExamineAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProvinceExamineAdapter.ViewHolder target, Object source) {
    return new ProvinceExamineViewHolderUnbinder<>(target, finder, source);
  }
}
