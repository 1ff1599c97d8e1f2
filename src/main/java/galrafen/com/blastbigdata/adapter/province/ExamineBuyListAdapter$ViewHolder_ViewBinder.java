/*
 * Binds an ExamineBuyListAdapter.ViewHolder through ButterKnife. It returns a new
 * ExamineBuyListAdapter$ViewHolder_ViewBinding built from the target, finder and source as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.adapter.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineBuyListAdapter$ViewHolder_ViewBinder implements ViewBinder<ExamineBuyListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExamineBuyListAdapter.ViewHolder target, Object source) {
    return new ExamineBuyListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
