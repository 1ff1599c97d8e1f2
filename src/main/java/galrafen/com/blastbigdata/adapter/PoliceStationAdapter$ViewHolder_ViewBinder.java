/*
 * Hands Butter Knife the binder for a PoliceStationAdapter.ViewHolder: it builds a
 * PoliceStationViewHolderBinding from the target, finder and source and returns it.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PoliceStationAdapter$ViewHolder_ViewBinder implements ViewBinder<PoliceStationAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PoliceStationAdapter.ViewHolder target, Object source) {
    return new PoliceStationViewHolderBinding<>(target, finder, source);
  }
}
