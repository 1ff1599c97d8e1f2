/*
 * Provides ButterKnife's ViewBinder for MessageAdapter02.ViewHolder. bind wraps the target, finder
 * and source in a new MessageAdapter02ViewHolderBinding and returns it as the Unbinder.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageAdapter02$ViewHolder_ViewBinder
    implements ViewBinder<MessageAdapter02.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MessageAdapter02.ViewHolder target, Object source) {
    return new MessageAdapter02ViewHolderBinding<>(target, finder, source);
  }
}
