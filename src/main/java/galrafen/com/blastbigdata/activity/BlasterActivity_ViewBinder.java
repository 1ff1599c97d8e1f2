/*
 * Lets Butter Knife bind BlasterActivity's annotated views and click handlers by returning a
 * BlasterActivity_ViewBinding for the target.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlasterActivity_ViewBinder implements ViewBinder<BlasterActivity> {
  @Override
  public Unbinder bind(Finder finder, BlasterActivity target, Object source) {
    return new BlasterActivity_ViewBinding<>(target, finder, source);
  }
}
