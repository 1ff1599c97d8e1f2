/*
 * Creates the binding for a ManageFragment: bind casts the untyped target and delegates to
 * createBinding, which returns a new ManageFragment_ViewBinding as the Unbinder.
 */
package galrafen.com.blastbigdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageFragment_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding(finder, (ManageFragment) target, source);
  }

  public Unbinder createBinding(Finder finder, ManageFragment target, Object source) {
    return new ManageFragment_ViewBinding<>(target, finder, source);
  }
}
