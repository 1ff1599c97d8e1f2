/*
 * Binds the police station name and id TextViews of a PoliceStationAdapter row and clears them on
 * unbind. A second unbind throws.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class PoliceStationViewHolderBinding<T extends PoliceStationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PoliceStationViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required. Either id missing from source, or a view that is not a TextView,
    // makes ButterKnife throw, naming the field.
    target.policeStationName = finder.findRequiredViewAsType(source, R.id.tv_police_station_name, "field 'policeStationName'", TextView.class);
    target.policeStationId = finder.findRequiredViewAsType(source, R.id.tv_police_station_id, "field 'policeStationId'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null after the first unbind, which makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.policeStationName = null;
    target.policeStationId = null;

    this.target = null;
  }
}
