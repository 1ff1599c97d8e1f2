/*
 * Butter Knife view binder for NewsTransportDetail: bind passes its finder, target and source
 * straight to createUnbinder, which returns a new NewsTransportDetailBinder holding them.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsTransportDetail_ViewBinder implements ViewBinder<NewsTransportDetail> {
  @Override
  public Unbinder bind(Finder finder, NewsTransportDetail target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewsTransportDetail target, Object source) {
    return new NewsTransportDetailBinder<>(target, finder, source);
  }
}
