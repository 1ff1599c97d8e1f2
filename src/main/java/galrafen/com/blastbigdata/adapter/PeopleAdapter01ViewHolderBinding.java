/*
 * Binds three TextViews of a PeopleAdapter01 row, a city name and two counts, onto its holder, and
 * clears them on unbind. Construction comes first, and unbind works once.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class PeopleAdapter01ViewHolderBinding<T extends PeopleAdapter01.ViewHolder> implements Unbinder {
  protected T target;

  public PeopleAdapter01ViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cityName = finder.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    // txt_upNum is read from all_alarm_count and txt_doNum from unhandled_alarm_count, so the
    // field names do not reveal the ids.
    target.txt_upNum = finder.findRequiredViewAsType(source, R.id.all_alarm_count, "field 'txt_upNum'", TextView.class);
    target.txt_doNum = finder.findRequiredViewAsType(source, R.id.unhandled_alarm_count, "field 'txt_doNum'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, which makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityName = null;
    target.txt_upNum = null;
    target.txt_doNum = null;

    this.target = null;
  }
}
