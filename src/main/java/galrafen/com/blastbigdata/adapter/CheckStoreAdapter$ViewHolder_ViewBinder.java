/*
 * Implements ButterKnife's ViewBinder for CheckStoreAdapter.ViewHolder. bind returns a new
 * ViewBinding over the target, finder and source as its Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckStoreAdapter$ViewHolder_ViewBinder implements ViewBinder<CheckStoreAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CheckStoreAdapter.ViewHolder target, Object source) {
    return new CheckStoreAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
