package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife the binding for CountyExamineActivity by creating a CountyExamineBinding over
 * the target, finder and source as its Unbinder.
 */
public final class CountyExamineActivity_ViewBinder implements ViewBinder<CountyExamineActivity> {
  @Override
  public Unbinder bind(Finder finder, CountyExamineActivity target, Object source) {
    return new CountyExamineBinding<>(target, finder, source);
  }
}
