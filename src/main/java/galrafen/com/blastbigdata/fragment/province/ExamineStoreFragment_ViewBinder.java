/*
 * Gives ButterKnife a binder for ExamineStoreFragment. Its bind builds an
 * ExamineStoreFragmentUnbinder, which sets mListView from the given source and clears it later.
 */
package galrafen.com.blastbigdata.fragment.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point that binds the fragment's views through ExamineStoreFragmentUnbinder.
 */
public final class ExamineStoreFragment_ViewBinder implements ViewBinder<ExamineStoreFragment> {
  @Override
  public Unbinder bind(Finder finder, final ExamineStoreFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Each call returns a new unbinder, so each binding needs its own unbind.
   */
  public Unbinder createUnbinder(Finder finder, final ExamineStoreFragment target,
      Object source) {
    return new ExamineStoreFragmentUnbinder<>(target, finder, source);
  }
}
