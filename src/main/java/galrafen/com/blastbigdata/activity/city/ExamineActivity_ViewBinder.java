/*
 * Entry point for binding an ExamineActivity: bind casts the untyped target and delegates to
 * bindActivity, which returns a new ExamineActivityBinder as the Unbinder.
 */
package galrafen.com.blastbigdata.activity.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (ExamineActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, ExamineActivity target, Object source) {
    return new ExamineActivityBinder<>(target, finder, source);
  }
}
