/*
 * Binds the city name and two count TextViews of a PeopleAdapter02 row onto its holder and nulls
 * them in unbind. A second unbind throws.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class PeopleAdapter02ViewHolderBinding<T extends PeopleAdapter02.ViewHolder> implements Unbinder {
  protected T target;

  public PeopleAdapter02ViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    // txt_upNum maps to all_alarm_count and txt_doNum to unhandled_alarm_count. Both lookups are
    // required and throw if the id is missing or not a TextView.
    target.txt_upNum = finder.findRequiredViewAsType(source, R.id.all_alarm_count, "field 'txt_upNum'", TextView.class);
    target.txt_doNum = finder.findRequiredViewAsType(source, R.id.unhandled_alarm_count, "field 'txt_doNum'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Stops a repeat unbind, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityName = null;
    target.txt_upNum = null;
    target.txt_doNum = null;

    this.target = null;
  }
}
