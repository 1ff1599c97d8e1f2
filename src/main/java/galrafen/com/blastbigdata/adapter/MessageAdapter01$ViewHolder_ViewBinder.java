/*
 * Supplies ButterKnife's binding for MessageAdapter01.ViewHolder: bind returns a new
 * MessageAdapter01ViewHolderBinding built from the holder, finder and source.
 */
package galrafen.com.blastbigdata.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageAdapter01$ViewHolder_ViewBinder implements ViewBinder<MessageAdapter01.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MessageAdapter01.ViewHolder target, Object source) {
    return new MessageAdapter01ViewHolderBinding<>(target, finder, source);
  }
}
