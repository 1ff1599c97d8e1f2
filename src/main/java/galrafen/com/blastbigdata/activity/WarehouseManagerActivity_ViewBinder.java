/*
 * Entry point the binding library uses for WarehouseManagerActivity. bind delegates to
 * createUnbinder, which wraps the target, finder and source in a WarehouseManagerActivityBinding
 * and returns it.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WarehouseManagerActivity_ViewBinder implements ViewBinder<WarehouseManagerActivity> {
    @Override
    public Unbinder bind(Finder finder, WarehouseManagerActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, WarehouseManagerActivity target, Object source) {
        return new WarehouseManagerActivityBinding<>(target, finder, source);
    }
}
