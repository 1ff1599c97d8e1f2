/*
 * Builds the ButterKnife binding for an EnterpriseListAdapter.ViewHolder. bind passes its finder,
 * holder and source unchanged to createUnbinder, which returns them wrapped in a new
 * EnterpriseListViewHolderBinding as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseListAdapter$ViewHolder_ViewBinder implements ViewBinder<EnterpriseListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseListAdapter.ViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final EnterpriseListAdapter.ViewHolder target, Object source) {
    return new EnterpriseListViewHolderBinding<EnterpriseListAdapter.ViewHolder>(target, finder, source);
  }
}
