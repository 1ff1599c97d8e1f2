/*
 * Butter Knife entry for EngineerActivity, where bind hands its arguments to bindView.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EngineerActivity_ViewBinder implements ViewBinder<EngineerActivity> {
  @Override
  public Unbinder bind(Finder finder, EngineerActivity target, Object source) {
    return bindView(finder, target, source);

  }

  /**
   * Returns a new EngineerActivityBinder for target, finder and source as the Unbinder.
   */
  public Unbinder bindView(Finder finder, EngineerActivity target, Object source) {
    return new EngineerActivityBinder<>(target, finder, source);
  }
}
