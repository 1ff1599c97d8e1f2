/*
 * Binds StoreInfoListAdapter.ViewHolder for the view binding library: bind hands its finder,
 * target and source to bindViewHolder unchanged, and that method returns a new
 * StoreInfoListViewHolderUnbinder built from the target, finder and source.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder} binding the views of StoreInfoListAdapter.ViewHolder.
 */
public final class StoreInfoListAdapter$ViewHolder_ViewBinder implements ViewBinder<StoreInfoListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StoreInfoListAdapter.ViewHolder target, Object source) {
    return bindViewHolder(finder, target, source);
  }

  public Unbinder bindViewHolder(Finder finder, final StoreInfoListAdapter.ViewHolder target,
      Object source) {
    return new StoreInfoListViewHolderUnbinder<>(target, finder, source);
  }
}
