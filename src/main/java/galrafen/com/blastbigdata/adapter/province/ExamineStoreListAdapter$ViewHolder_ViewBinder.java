/*
 * Butter Knife binder for ExamineStoreListAdapter.ViewHolder: bind returns a new
 * ExamineStoreListViewHolderUnbinder built from the target holder, the finder and the source
 * object.
 */
package galrafen.com.blastbigdata.adapter.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineStoreListAdapter$ViewHolder_ViewBinder implements ViewBinder<ExamineStoreListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExamineStoreListAdapter.ViewHolder target, Object source
      ) {
    return new galrafen.com.blastbigdata.adapter.province.ExamineStoreListViewHolderUnbinder<>(target, finder, source);
  }
}
