/*
 * Hands Butter Knife the binder for a PeopleCompanyGroupAdapter.ViewHolder: it builds a
 * PeopleCompanyGroupViewHolderBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleCompanyGroupAdapter$ViewHolder_ViewBinder implements ViewBinder<PeopleCompanyGroupAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PeopleCompanyGroupAdapter.ViewHolder target, Object source) {
    return new PeopleCompanyGroupViewHolderBinding<>(target, finder, source);
  }
}
