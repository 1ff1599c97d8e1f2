/*
 * Creates the view binding for a StoreCompanyGroupActivity: bind passes to bindActivity, which
 * builds the StoreCompanyGroupActivity_ViewBinding that fills the activity's list field and can
 * later clear it.
 */
package galrafen.com.blastbigdata.activity.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreCompanyGroupActivity_ViewBinder implements ViewBinder<StoreCompanyGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, StoreCompanyGroupActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, StoreCompanyGroupActivity target, Object source) {
    return new StoreCompanyGroupActivity_ViewBinding<>(target, finder, source);
  }
}
