/*
 * Entry point the binding library uses for WelcomeActivity. bind delegates to createUnbinder,
 * which returns a WelcomeActivityBinding built over the target, finder and source.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
    @Override
    public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, WelcomeActivity target, Object source) {
        return new WelcomeActivityBinding<>(target, finder, source);
    }
}
