/*
 * Implements ButterKnife's ViewBinder for CheckCompanyGroupAdapter.ViewHolder. bind creates a
 * ViewBinding from the target holder, finder and source and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckCompanyGroupAdapter$ViewHolder_ViewBinder implements ViewBinder<CheckCompanyGroupAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CheckCompanyGroupAdapter.ViewHolder target, Object source) {
    return new CheckCompanyGroupAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
