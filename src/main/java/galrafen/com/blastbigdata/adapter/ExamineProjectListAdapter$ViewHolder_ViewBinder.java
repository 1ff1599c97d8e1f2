/*
 * Supplies ButterKnife's binding for ExamineProjectListAdapter.ViewHolder: bind returns a new
 * ExamineProjectViewHolderBinding built from the holder, finder and source, which acts as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineProjectListAdapter$ViewHolder_ViewBinder implements ViewBinder<ExamineProjectListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExamineProjectListAdapter.ViewHolder target, Object source) {
    return new ExamineProjectViewHolderBinding<>(target, finder, source);
  }
}
