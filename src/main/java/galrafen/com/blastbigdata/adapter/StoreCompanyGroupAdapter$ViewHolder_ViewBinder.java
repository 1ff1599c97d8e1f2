/*
 * Binds StoreCompanyGroupAdapter.ViewHolder for the view binding library: bind delegates with its
 * arguments unchanged to bindViewHolder, which constructs a StoreCompanyGroupViewHolderUnbinder
 * from the target, finder and source and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder} binding the views of StoreCompanyGroupAdapter.ViewHolder.
 */
public final class StoreCompanyGroupAdapter$ViewHolder_ViewBinder implements ViewBinder<StoreCompanyGroupAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StoreCompanyGroupAdapter.ViewHolder target, Object source) {
    return bindViewHolder(finder, target, source);
  }

  public Unbinder bindViewHolder(Finder finder, final StoreCompanyGroupAdapter.ViewHolder target,
      Object source) {
    return new StoreCompanyGroupViewHolderUnbinder<>(target, finder, source);
  }
}
