/*
 * Butter Knife view binding for ExamineActivity: bind passes straight to bindActivity, which
 * returns a new ExamineActivityBinder built from the target, finder and source. That binder is the
 * returned Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineActivity_ViewBinder implements ViewBinder<ExamineActivity> {
  @Override
  public Unbinder bind(Finder finder, ExamineActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ExamineActivity target, Object source) {
    return new ExamineActivityBinder<>(target, finder, source);
  }
}
