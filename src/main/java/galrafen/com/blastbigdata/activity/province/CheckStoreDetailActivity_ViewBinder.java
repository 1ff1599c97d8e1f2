/*
 * Creates the Butter Knife view binding for CheckStoreDetailActivity: bind passes its arguments to
 * createBinding, which wraps the target, finder and source in a CheckStoreDetailBinding.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckStoreDetailActivity_ViewBinder implements ViewBinder<CheckStoreDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckStoreDetailActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, CheckStoreDetailActivity target, Object source) {
    return new CheckStoreDetailBinding<>(target, finder, source);
  }
}
