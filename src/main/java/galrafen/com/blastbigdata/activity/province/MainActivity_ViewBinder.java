/*
 * Butter Knife view binder for MainActivity: bind casts the untyped target to MainActivity and
 * delegates to bindActivity, which returns a new MainBinding built from target, finder and source.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindActivity(finder, (MainActivity)target, source);
    }

    public Unbinder bindActivity(Finder finder, MainActivity target, Object source) {
        return new MainBinding<>(target, finder, source);
    }
}
