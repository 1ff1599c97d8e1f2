/*
 * Sets MessageActivity01.mListView from the required lstView ListView. unbind() nulls it and
 * target, and a repeat call throws IllegalStateException.
 */
package galrafen.com.blastbigdata.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class MessageActivity01Binder<T extends MessageActivity01> implements Unbinder {
  protected T target;

  public MessageActivity01Binder(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.lstView, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
