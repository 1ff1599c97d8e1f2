/*
 * Butter Knife view binder for MessageActivity: bind casts the untyped target to MessageActivity
 * and delegates to bindActivity, which returns a new MessageBinding built from target, finder and
 * source.
 */
package galrafen.com.blastbigdata.activity.province;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindActivity(finder, (MessageActivity)target, source);
    }

    public Unbinder bindActivity(Finder finder, MessageActivity target, Object source) {
        return new MessageBinding<>(target, finder, source);
    }
}
