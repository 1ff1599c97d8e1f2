/*
 * Builds ManageFragment's bindings by passing the finder, the fragment and the source view to a
 * new ManageFragmentUnbinder, which it returns.
 */
package galrafen.com.blastbigdata.fragment.police;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageFragment_ViewBinder
implements ViewBinder<ManageFragment> {
	@Override
	public Unbinder bind(Finder finder, ManageFragment target, Object source) {
		return new ManageFragmentUnbinder<>(target, finder, source);
	}
}
