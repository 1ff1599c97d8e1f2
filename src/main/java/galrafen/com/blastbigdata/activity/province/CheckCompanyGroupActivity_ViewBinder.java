/*
 * Builds the view bindings for CheckCompanyGroupActivity by handing target, finder and source to
 * CheckCompanyGroupUnbinder.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckCompanyGroupActivity_ViewBinder implements ViewBinder<CheckCompanyGroupActivity> {
  @Override public Unbinder bind(Finder finder, CheckCompanyGroupActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  /** Creating bindings for an activity. */
  public Unbinder bindActivity(
      Finder finder, CheckCompanyGroupActivity target, Object source) {
    // The returned object is what the caller holds to undo the bindings.
    return new CheckCompanyGroupUnbinder<>(target, finder, source);
  }
}
