/*
 * Connects ButterKnife to CheckProjectFragment: bind hands target, finder and source to a new
 * CheckProjectFragmentBinder and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckProjectFragment_ViewBinder implements ViewBinder<CheckProjectFragment> {
  @Override
  public Unbinder bind(Finder finder, CheckProjectFragment target, Object source) {
    return new CheckProjectFragmentBinder<>(target, finder, source);
  }
}
