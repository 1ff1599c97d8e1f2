/*
 * Hands the framework an Unbinder for ExamineBuyFragment by constructing
 * ExamineBuyFragment_ViewBinding with the target, finder and source.
 */
package galrafen.com.blastbigdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineBuyFragment_ViewBinder implements ViewBinder<ExamineBuyFragment> {
  @Override
  public Unbinder bind(Finder finder, ExamineBuyFragment target, Object source) {
    return new ExamineBuyFragment_ViewBinding<>(target, finder, source);
  }
}
