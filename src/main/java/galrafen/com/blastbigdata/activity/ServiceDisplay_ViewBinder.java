/*
 * Binds ButterKnife to ServiceDisplay: bind delegates to createUnbinder, which wraps the target,
 * finder and source in a new ServiceDisplayBinding.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceDisplay_ViewBinder implements ViewBinder<ServiceDisplay> {
  @Override
  public Unbinder bind(Finder finder, ServiceDisplay target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ServiceDisplay target,
      Object source) {
    return new ServiceDisplayBinding<>(target, finder, source);
  }
}
