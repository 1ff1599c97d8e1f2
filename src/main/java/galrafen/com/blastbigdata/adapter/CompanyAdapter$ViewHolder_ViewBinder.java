/*
 * Implements ButterKnife's ViewBinder for CompanyAdapter.ViewHolder. bind wraps target, finder and
 * source in a new ViewBinding that it returns as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyAdapter$ViewHolder_ViewBinder implements ViewBinder<CompanyAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CompanyAdapter.ViewHolder target, Object source) {
    return new CompanyAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
