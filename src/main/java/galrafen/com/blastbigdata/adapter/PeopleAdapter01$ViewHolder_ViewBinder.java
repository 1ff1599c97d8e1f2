/*
 * Provides ButterKnife's ViewBinder for PeopleAdapter01.ViewHolder. bind wraps the target, finder
 * and source in a new PeopleAdapter01ViewHolderBinding and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleAdapter01$ViewHolder_ViewBinder
    implements ViewBinder<PeopleAdapter01.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PeopleAdapter01.ViewHolder target, Object source) {
    return new PeopleAdapter01ViewHolderBinding<>(target, finder, source);
  }
}
