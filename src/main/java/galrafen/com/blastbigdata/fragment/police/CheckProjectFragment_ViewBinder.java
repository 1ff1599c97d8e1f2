/*
 * Bind creates a binding for the given fragment from finder and source and returns it as the
 * Unbinder to release later.
 */
package galrafen.com.blastbigdata.fragment.police;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckProjectFragment_ViewBinder implements ViewBinder<CheckProjectFragment> {
  @Override
  public Unbinder bind(Finder finder, CheckProjectFragment target, Object source) {
    return new CheckProjectFragment_ViewBinding<>(target, finder, source);
  }
}
