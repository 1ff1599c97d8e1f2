/*
 * Butter Knife binder for NewsDetail: bind delegates to bindActivity, which builds a
 * NewsDetailBinder from the target activity, finder and source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsDetail_ViewBinder implements ViewBinder<NewsDetail> {
  @Override
  public Unbinder bind(Finder finder, NewsDetail target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, NewsDetail target, Object view) {
    return new NewsDetailBinder<>(target, finder, view);
  }
}
