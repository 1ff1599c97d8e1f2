/*
 * Binds StoreAdapter01.ViewHolder for the view binding library: bind passes the finder, target and
 * source straight to bindViewHolder, which builds and returns a StoreAdapter01ViewHolderUnbinder
 * from the target, finder and source.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder} binding the views of StoreAdapter01.ViewHolder.
 */
public final class StoreAdapter01$ViewHolder_ViewBinder implements ViewBinder<StoreAdapter01.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StoreAdapter01.ViewHolder target, Object source) {
    return bindViewHolder(finder, target, source);
  }

  public Unbinder bindViewHolder(Finder finder, final StoreAdapter01.ViewHolder target,
      Object source) {
    return new StoreAdapter01ViewHolderUnbinder<>(target, finder, source);
  }
}
