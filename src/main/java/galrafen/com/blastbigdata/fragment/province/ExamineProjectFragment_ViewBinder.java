/*
 * Used by ButterKnife to bind an ExamineProjectFragment: bind delegates to createUnbinder, which
 * builds an ExamineProjectFragmentUnbinder from the finder, target and source and returns it for
 * later release.
 */
package galrafen.com.blastbigdata.fragment.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineProjectFragment_ViewBinder implements ViewBinder<ExamineProjectFragment> {
  @Override
  public Unbinder bind(Finder finder, final ExamineProjectFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final ExamineProjectFragment target,
      Object source) {
    return new ExamineProjectFragmentUnbinder<>(target, finder, source);
  }
}
