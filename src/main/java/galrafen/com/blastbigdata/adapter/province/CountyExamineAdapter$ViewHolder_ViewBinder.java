/*
 * Binds a CountyExamineAdapter.ViewHolder through ButterKnife. It returns a new
 * CountyExamineAdapter$ViewHolder_ViewBinding, built from the target, finder and source, as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.adapter.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountyExamineAdapter$ViewHolder_ViewBinder implements ViewBinder<CountyExamineAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CountyExamineAdapter.ViewHolder target, Object source) {
    return new CountyExamineAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
