/*
 * Builds the view bindings for CheckProjectDetailActivity by creating a CheckProjectDetailBinding
 * from target, finder and source.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckProjectDetailActivity_ViewBinder
    implements ViewBinder<CheckProjectDetailActivity> {
  @Override public Unbinder bind(Finder finder, CheckProjectDetailActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  /** Creating bindings for an activity. */
  public Unbinder bindActivity(Finder finder, CheckProjectDetailActivity target, Object source) {
    // The result goes back to the caller as the Unbinder, which it uses later to release the
    // bindings.
    return new CheckProjectDetailBinding<>(target, finder, source);
  }
}
