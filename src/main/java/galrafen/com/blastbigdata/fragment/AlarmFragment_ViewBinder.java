/*
 * Hooks AlarmFragment into ButterKnife: bind delegates to createBinding, which returns an
 * AlarmFragmentUnbinder built from the target, the finder and the source.
 */
package galrafen.com.blastbigdata.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmFragment_ViewBinder implements ViewBinder<AlarmFragment> {
  @Override
  public Unbinder bind(Finder finder, AlarmFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, AlarmFragment target, Object source) { return new AlarmFragmentUnbinder<>(target, finder, source); }
}
