/*
 * Creates the binding for a NewsFragment: bind casts the untyped target, which throws for any
 * other type, and createBinding returns a new NewsFragment_ViewBinding.
 */
package galrafen.com.blastbigdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsFragment_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding(finder, (NewsFragment) target, source);
  }

  public Unbinder createBinding(Finder finder, NewsFragment target, Object source) {
    return new NewsFragment_ViewBinding<>(target, finder, source);
  }
}
