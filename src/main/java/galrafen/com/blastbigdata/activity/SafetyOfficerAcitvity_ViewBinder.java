package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for SafetyOfficerAcitvity; bind only delegates to createUnbinder, which
 * builds the binding for target.
 */
public final class SafetyOfficerAcitvity_ViewBinder implements ViewBinder<SafetyOfficerAcitvity> {
  @Override
  public Unbinder bind(Finder finder, SafetyOfficerAcitvity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      SafetyOfficerAcitvity target, Object source) {
    return new SafetyOfficerBinding<>(target, finder, source);
  }
}
