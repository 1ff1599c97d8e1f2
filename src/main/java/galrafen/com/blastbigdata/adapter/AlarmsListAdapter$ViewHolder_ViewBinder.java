/*
 * Implements ButterKnife's ViewBinder for AlarmsListAdapter.ViewHolder. bind returns a new
 * ViewBinding built from the target, finder and source as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmsListAdapter$ViewHolder_ViewBinder implements ViewBinder<AlarmsListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AlarmsListAdapter.ViewHolder target, Object source) {
    return new AlarmsListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
