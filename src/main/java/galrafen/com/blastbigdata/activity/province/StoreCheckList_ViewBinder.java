/*
 * Butter Knife ViewBinder for StoreCheckList: bind delegates to createUnbinder, which constructs a
 * StoreCheckListBinding over the target, finder and source and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreCheckList_ViewBinder implements ViewBinder<StoreCheckList> {
  @Override public Unbinder bind(Finder finder, StoreCheckList target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, StoreCheckList target, Object source) {
    return new StoreCheckListBinding<>(target, finder, source);
  }
}
