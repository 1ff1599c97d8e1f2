/*
 * Gives CityCheckAdapter.ViewHolder a ViewBinder whose bind does all view lookups by constructing
 * a CityCheckViewHolderUnbinder, and returns it so the caller can clear the bindings later.
 */
package galrafen.com.blastbigdata.adapter.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityCheckAdapter$ViewHolder_ViewBinder implements
		ViewBinder<CityCheckAdapter.ViewHolder> {

	@Override
	public Unbinder bind(Finder finder, CityCheckAdapter.ViewHolder target, Object source) {
		return new CityCheckViewHolderUnbinder<>(target, finder, source);
	}
}
