/*
 * Gives ButterKnife the binder for ExamineStoreConfirm: bind calls createBinding, which wraps the
 * target, finder and source in a new ExamineStoreConfirmBinder and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineStoreConfirm_ViewBinder implements ViewBinder<ExamineStoreConfirm> {
  @Override public Unbinder bind(Finder finder, ExamineStoreConfirm target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ExamineStoreConfirm target, Object source) {
    return new ExamineStoreConfirmBinder<>(target, finder, source);
  }
}
