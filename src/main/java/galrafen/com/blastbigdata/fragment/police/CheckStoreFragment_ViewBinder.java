/*
 * Builds CheckStoreFragment's bindings by passing the finder, the fragment and the source view to
 * a new CheckStoreFragmentUnbinder, which it returns.
 */
package galrafen.com.blastbigdata.fragment.police;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckStoreFragment_ViewBinder
implements ViewBinder<CheckStoreFragment> {
	@Override
	public Unbinder bind(Finder finder, CheckStoreFragment target, Object source) {
		return new CheckStoreFragmentUnbinder<>(target, finder, source);
	}
}
