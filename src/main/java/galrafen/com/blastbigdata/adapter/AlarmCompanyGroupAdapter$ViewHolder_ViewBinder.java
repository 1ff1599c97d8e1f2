/*
 * Implements ButterKnife's ViewBinder for AlarmCompanyGroupAdapter.ViewHolder. bind wraps the
 * target holder, the finder and the source view in a new ViewBinding object and returns it as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmCompanyGroupAdapter$ViewHolder_ViewBinder implements ViewBinder<AlarmCompanyGroupAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AlarmCompanyGroupAdapter.ViewHolder target, Object source) {
    return new AlarmCompanyGroupAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
