package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife an ExamineBinding built over the target, finder and source as the Unbinder for
 * ExamineActivity.
 */
public final class ExamineActivity_ViewBinder implements ViewBinder<ExamineActivity> {
  @Override
  public Unbinder bind(Finder finder, ExamineActivity target, Object source) {
    return new ExamineBinding<>(target, finder, source);
  }
}
