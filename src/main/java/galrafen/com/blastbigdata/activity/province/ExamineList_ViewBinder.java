package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Supplies ButterKnife's binding for ExamineList by creating an ExamineListBinding over the
 * target, finder and source as the Unbinder.
 */
public final class ExamineList_ViewBinder implements ViewBinder<ExamineList> {
  @Override
  public Unbinder bind(Finder finder, ExamineList target, Object source) {
    return new ExamineListBinding<>(target, finder, source);
  }
}
