/*
 * Hands Butter Knife the binder for a PeopleListAdapter.ViewHolder2: it builds a
 * PeopleListViewHolder2Binding from the target, finder and source and returns it.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleListAdapter$ViewHolder2_ViewBinder implements ViewBinder<PeopleListAdapter.ViewHolder2> {
  @Override
  public Unbinder bind(Finder finder, PeopleListAdapter.ViewHolder2 target, Object source) {
    return new PeopleListViewHolder2Binding<>(target, finder, source);
  }
}
