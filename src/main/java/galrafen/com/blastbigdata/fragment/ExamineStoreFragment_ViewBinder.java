/*
 * Creates the Unbinder for ExamineStoreFragment by constructing ExamineStoreFragment_ViewBinding
 * with the target, finder and source.
 */
package galrafen.com.blastbigdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineStoreFragment_ViewBinder implements ViewBinder<ExamineStoreFragment> {
  @Override
  public Unbinder bind(Finder finder, ExamineStoreFragment target, Object source) {
    return new ExamineStoreFragment_ViewBinding<>(target, finder, source);
  }
}
