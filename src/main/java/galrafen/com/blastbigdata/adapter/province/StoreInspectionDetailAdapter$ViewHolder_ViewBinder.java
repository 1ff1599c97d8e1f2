/*
 * Binds a StoreInspectionDetailAdapter.ViewHolder: the generic bind casts its target and hands off
 * to the typed overload, which returns a new StoreInspectionDetailViewHolderUnbinder.
 */
package galrafen.com.blastbigdata.adapter.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreInspectionDetailAdapter$ViewHolder_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object obj, Object obj2) {
        // Throws ClassCastException if obj is not that ViewHolder.
        return bind(finder, (StoreInspectionDetailAdapter.ViewHolder) obj, obj2);
    }

    public Unbinder bind(Finder finder, StoreInspectionDetailAdapter.ViewHolder target, Object source) {
        return new StoreInspectionDetailViewHolderUnbinder<>(target, finder, source);
    }
}
