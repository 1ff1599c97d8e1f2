/*
 * Used by ButterKnife to bind an ExamineBuyFragment: bind delegates to createUnbinder, which
 * builds an ExamineBuyFragmentUnbinder for the given finder, target and source and returns it for
 * later release.
 */
package galrafen.com.blastbigdata.fragment.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineBuyFragment_ViewBinder implements ViewBinder<ExamineBuyFragment> {
  @Override
  public Unbinder bind(Finder finder, final ExamineBuyFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final ExamineBuyFragment target,
      Object source) {
    return new ExamineBuyFragmentUnbinder<>(target, finder, source);
  }
}
