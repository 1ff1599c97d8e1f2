/*
 * Hands view binding for MessageActivity01 to a MessageActivity01Binder and returns it as the
 * Unbinder.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity01_ViewBinder implements ViewBinder<MessageActivity01> {
  @Override public Unbinder bind(Finder finder, MessageActivity01 target, Object source) {
    return bindActivity(finder, target, source);
  }

  /**
   * Creates a fresh binder for each bind call.
   */
  public Unbinder bindActivity(Finder finder, MessageActivity01 target, Object source) {
    return new MessageActivity01Binder<>(target, finder, source);
  }
}
