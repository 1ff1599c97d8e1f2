/*
 * Entry point the binding library uses for UserInfoActivity. bind delegates to createUnbinder,
 * which builds a UserInfoActivityBinding over the target, finder and source and returns it as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoActivity_ViewBinder implements ViewBinder<UserInfoActivity> {

    @Override
    public Unbinder bind(Finder finder, UserInfoActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }


    public Unbinder createUnbinder(Finder finder, UserInfoActivity target, Object source) {
        return new UserInfoActivityBinding<>(target, finder, source);
    }
}
