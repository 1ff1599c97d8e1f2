/*
 * Binds the activity's annotated view fields: bind delegates to bindViews, which builds an
 * AlarmWrongAddressDetailBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmWrongAddressDetail_ViewBinder implements ViewBinder<AlarmWrongAddressDetail> {
  @Override
  public Unbinder bind(Finder finder, AlarmWrongAddressDetail target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, AlarmWrongAddressDetail target, Object source) {
    return new AlarmWrongAddressDetailBinding<>(target, finder, source);
  }
}
