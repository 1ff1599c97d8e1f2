/*
 * Implements ButterKnife's ViewBinder for StoreActivity. bind delegates to createUnbinder, which
 * returns a new StoreActivityBinding built from the target, finder and source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreActivity_ViewBinder implements ViewBinder<StoreActivity> {
  @Override public Unbinder bind(Finder finder, StoreActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, StoreActivity target,
      Object source) {
    return new StoreActivityBinding<>(target, finder, source);
  }
}
