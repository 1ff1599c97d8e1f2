/*
 * Provides ButterKnife's ViewBinder for NewsListAdapter.ViewHolder2. bind wraps the target, finder
 * and source in a new NewsListViewHolder2Binding and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsListAdapter$ViewHolder2_ViewBinder
    implements ViewBinder<NewsListAdapter.ViewHolder2> {
  @Override
  public Unbinder bind(Finder finder, NewsListAdapter.ViewHolder2 target, Object source) {
    return new NewsListViewHolder2Binding<>(target, finder, source);
  }
}
