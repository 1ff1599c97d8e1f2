/*
 * Provides ButterKnife's ViewBinder for NewsListAdapter.ViewHolder1. bind wraps the target, finder
 * and source in a new NewsListViewHolder1Binding and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsListAdapter$ViewHolder1_ViewBinder
    implements ViewBinder<NewsListAdapter.ViewHolder1> {
  @Override
  public Unbinder bind(Finder finder, NewsListAdapter.ViewHolder1 target, Object source) {
    return new NewsListViewHolder1Binding<>(target, finder, source);
  }
}
