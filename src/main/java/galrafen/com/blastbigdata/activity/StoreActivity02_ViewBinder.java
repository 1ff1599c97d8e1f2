/*
 * Implements ButterKnife's ViewBinder for StoreActivity02. bind delegates to createUnbinder, which
 * returns a new StoreActivity02Binding built from the target, finder and source as the Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreActivity02_ViewBinder implements ViewBinder<StoreActivity02> {
  @Override public Unbinder bind(Finder finder, StoreActivity02 target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      StoreActivity02 target, Object source) {
    return new StoreActivity02Binding<>(target, finder, source);
  }
}
