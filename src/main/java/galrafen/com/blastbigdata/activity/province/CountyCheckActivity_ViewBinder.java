package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Supplies ButterKnife's binding for CountyCheckActivity by creating a CountyCheckBinding over the
 * target, finder and source and returning it as the Unbinder.
 */
public final class CountyCheckActivity_ViewBinder implements ViewBinder<CountyCheckActivity> {
  @Override
  public Unbinder bind(Finder finder, CountyCheckActivity target, Object source) {
    return new CountyCheckBinding<>(target, finder, source);
  }
}
