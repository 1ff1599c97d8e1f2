/*
 * Supplies ButterKnife's binding for ExamineStoreListAdapter.ViewHolder: bind returns a new
 * ExamineStoreViewHolderBinding built from the holder, finder and source, which acts as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineStoreListAdapter$ViewHolder_ViewBinder implements ViewBinder<ExamineStoreListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExamineStoreListAdapter.ViewHolder target, Object source) {
    return new ExamineStoreViewHolderBinding<>(target, finder, source);
  }
}
