/*
 * Binds ButterKnife to ShowImage: bind hands off to createUnbinder, which returns a new
 * ShowImageBinding built from the target, finder and source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowImage_ViewBinder implements ViewBinder<ShowImage> {
  @Override
  public Unbinder bind(Finder finder, ShowImage target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ShowImage target,
      Object source) {
    return new ShowImageBinding<>(target, finder, source);
  }
}
