/*
 * Gives CityAlarmAdapter.ViewHolder a ViewBinder whose bind fills the holder's five views at once
 * by constructing a CityAlarmViewHolderUnbinder, and returns that object so the caller can unbind
 * later.
 */
package galrafen.com.blastbigdata.adapter.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityAlarmAdapter$ViewHolder_ViewBinder implements
		ViewBinder<CityAlarmAdapter.ViewHolder> {
	@Override
	public Unbinder bind(Finder finder, CityAlarmAdapter.ViewHolder target,
			Object source) {
		return new CityAlarmViewHolderUnbinder<>(target, finder, source);
	}
}
