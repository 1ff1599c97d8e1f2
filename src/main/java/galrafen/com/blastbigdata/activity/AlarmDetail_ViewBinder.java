/*
 * Butter Knife view binder for AlarmDetail: bind returns an AlarmDetailBinding built from the
 * target, finder and source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmDetail_ViewBinder implements ViewBinder<AlarmDetail> {
  @Override
  public Unbinder bind(Finder finder, AlarmDetail target, Object source) {
    return new AlarmDetailBinding<>(target, finder, source);
  }
}
