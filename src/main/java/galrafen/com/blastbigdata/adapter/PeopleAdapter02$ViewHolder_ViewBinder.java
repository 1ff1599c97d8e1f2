/*
 * Provides ButterKnife's ViewBinder for PeopleAdapter02.ViewHolder. bind wraps the target, finder
 * and source in a new PeopleAdapter02ViewHolderBinding and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleAdapter02$ViewHolder_ViewBinder
    implements ViewBinder<PeopleAdapter02.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PeopleAdapter02.ViewHolder target, Object source) {
    return new PeopleAdapter02ViewHolderBinding<>(target, finder, source);
  }
}
