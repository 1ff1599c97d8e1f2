/*
 * Implements ButterKnife's ViewBinder for StoreActivity01. bind delegates to createUnbinder, which
 * returns a new StoreActivity01Binding built from the target, finder and source as the Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreActivity01_ViewBinder implements ViewBinder<StoreActivity01> {
  @Override public Unbinder bind(Finder finder, StoreActivity01 target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      StoreActivity01 target, Object source) {
    return new StoreActivity01Binding<>(target, finder, source);
  }
}
