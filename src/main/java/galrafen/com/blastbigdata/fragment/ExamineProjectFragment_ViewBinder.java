package galrafen.com.blastbigdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Supplies the Unbinder for ExamineStoreFragment's sibling ExamineProjectFragment by constructing
 * ExamineProjectFragment_ViewBinding from target, finder and source.
 */
public final class ExamineProjectFragment_ViewBinder implements ViewBinder<ExamineProjectFragment> {
  @Override
  public Unbinder bind(Finder finder, ExamineProjectFragment target, Object source) {
    return new ExamineProjectFragment_ViewBinding<>(target, finder, source);
  }
}
