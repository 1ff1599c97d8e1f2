/*
 * Binds StoreListAdapter.ViewHolder for the view binding library: bind sends its three arguments
 * unchanged to bindViewHolder, which creates a StoreListViewHolderUnbinder from the target, finder
 * and source and returns it.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder} binding the views of StoreListAdapter.ViewHolder.
 */
public final class StoreListAdapter$ViewHolder_ViewBinder implements ViewBinder<StoreListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StoreListAdapter.ViewHolder target, Object source) {
    return bindViewHolder(finder, target, source);
  }

  public Unbinder bindViewHolder(Finder finder, final StoreListAdapter.ViewHolder target,
      Object source) {
    return new StoreListViewHolderUnbinder<>(target, finder, source);
  }
}
