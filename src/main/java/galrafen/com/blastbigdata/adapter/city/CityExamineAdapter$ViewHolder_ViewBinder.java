/*
 * Gives CityExamineAdapter.ViewHolder a ViewBinder whose bind performs the lookups by constructing
 * a CityExamineViewHolderUnbinder, and hands that back as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityExamineAdapter$ViewHolder_ViewBinder implements
		ViewBinder<CityExamineAdapter.ViewHolder> {
	@Override
	public Unbinder bind(Finder finder, CityExamineAdapter.ViewHolder target,
			Object source) {
		return new CityExamineViewHolderUnbinder<>(target, finder, source);
	}
}
