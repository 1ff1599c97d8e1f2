/*
 * Binds StoreAdapter.ViewHolder for the view binding library: bind forwards its three arguments
 * unchanged to bindViewHolder, which wraps the target, finder and source in a new
 * StoreViewHolderUnbinder and returns that object.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder} binding the views of StoreAdapter.ViewHolder.
 */
public final class StoreAdapter$ViewHolder_ViewBinder implements ViewBinder<StoreAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StoreAdapter.ViewHolder target, Object source) {
    return bindViewHolder(finder, target, source);
  }

  public Unbinder bindViewHolder(Finder finder, final StoreAdapter.ViewHolder target,
      Object source) {
    return new StoreViewHolderUnbinder<>(target, finder, source);
  }
}
