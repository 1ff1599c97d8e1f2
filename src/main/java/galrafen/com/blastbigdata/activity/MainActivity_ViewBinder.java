/*
 * Gives ButterKnife the binder for MainActivity: bind calls createBinding, which returns a new
 * MainActivityBinder wrapping the target, finder and source as the Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, MainActivity target, Object source) {
    return new MainActivityBinder<>(target, finder, source);
  }
}
