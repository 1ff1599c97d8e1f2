/*
 * Butter Knife view binding for ExamineProjectConfirm: bind passes straight to bindActivity, which
 * returns a new ExamineProjectConfirmBinder built from the target, finder and source. That binder
 * is the returned Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineProjectConfirm_ViewBinder implements ViewBinder<ExamineProjectConfirm> {
  @Override
  public Unbinder bind(Finder finder, ExamineProjectConfirm target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ExamineProjectConfirm target, Object source) {
    return new ExamineProjectConfirmBinder<>(target, finder, source);
  }
}
