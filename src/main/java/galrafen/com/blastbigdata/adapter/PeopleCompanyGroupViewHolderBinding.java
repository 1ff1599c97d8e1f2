/*
 * Binds three TextViews of a PeopleCompanyGroupAdapter row onto its holder, cityName and two count
 * fields, and clears them in unbind, which succeeds only once.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class PeopleCompanyGroupViewHolderBinding<T extends PeopleCompanyGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PeopleCompanyGroupViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    // The count fields read from all_alarm_count and unhandled_alarm_count. Each lookup is
    // required, so a layout without these ids fails at construction.
    target.txt_upNum = finder.findRequiredViewAsType(source, R.id.all_alarm_count, "field 'txt_upNum'", TextView.class);
    target.txt_doNum = finder.findRequiredViewAsType(source, R.id.unhandled_alarm_count, "field 'txt_doNum'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran, and the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityName = null;
    target.txt_upNum = null;
    target.txt_doNum = null;

    this.target = null;
  }
}
