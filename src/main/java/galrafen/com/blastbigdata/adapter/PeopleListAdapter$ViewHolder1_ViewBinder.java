/*
 * Hands Butter Knife the binder for a PeopleListAdapter.ViewHolder1: it builds a
 * PeopleListViewHolder1Binding from the target, finder and source and returns it.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleListAdapter$ViewHolder1_ViewBinder implements ViewBinder<PeopleListAdapter.ViewHolder1> {
  @Override
  public Unbinder bind(Finder finder, PeopleListAdapter.ViewHolder1 target, Object source) {
    return new PeopleListViewHolder1Binding<>(target, finder, source);
  }
}
