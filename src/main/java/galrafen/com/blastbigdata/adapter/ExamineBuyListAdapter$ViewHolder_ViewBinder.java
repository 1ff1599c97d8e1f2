/*
 * Builds the ButterKnife binding for an ExamineBuyListAdapter.ViewHolder. bind passes its finder,
 * holder and source unchanged to createUnbinder, which returns them wrapped in a new
 * ExamineBuyViewHolderBinding as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineBuyListAdapter$ViewHolder_ViewBinder implements ViewBinder<ExamineBuyListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExamineBuyListAdapter.ViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final ExamineBuyListAdapter.ViewHolder target, Object source) {
    return new ExamineBuyViewHolderBinding<ExamineBuyListAdapter.ViewHolder>(target, finder, source);
  }
}
