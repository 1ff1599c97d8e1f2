/*
 * Binds CheckStoreFragment: bind delegates to createUnbinder, which returns a new
 * CheckStoreFragmentUnbinder built from the target, finder and source.
 */
package galrafen.com.blastbigdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckStoreFragment_ViewBinder implements ViewBinder<CheckStoreFragment> {
  @Override public Unbinder bind(Finder finder, CheckStoreFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      CheckStoreFragment target, Object source) {
    return new CheckStoreFragmentUnbinder<>(target, finder, source);
  }
}
