/*
 * Creates the view binding for a StoreCompanyDetailActivity: bind passes to bindActivity, which
 * builds the StoreCompanyDetailActivity_ViewBinding that wires the activity's views and click
 * handler and can later undo that.
 */
package galrafen.com.blastbigdata.activity.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreCompanyDetailActivity_ViewBinder implements ViewBinder<StoreCompanyDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, StoreCompanyDetailActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, StoreCompanyDetailActivity target, Object source) {
    return new StoreCompanyDetailActivity_ViewBinding<>(target, finder, source);
  }
}
