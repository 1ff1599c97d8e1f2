/*
 * Binds an ExamineList activity through ButterKnife by returning a new ExamineList_Unbinder built
 * from the target, finder and source.
 */
package galrafen.com.blastbigdata.adapter.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineList_ViewBinder implements ViewBinder<ExamineList> {
  @Override
  public Unbinder bind(Finder finder, ExamineList target, Object source) {
    return new ExamineList_Unbinder<>(target, finder, source);
  }
}
