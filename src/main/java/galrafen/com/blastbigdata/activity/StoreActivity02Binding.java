/*
 * Butter Knife binding that puts the ListView with id lstView into StoreActivity02's mListView and
 * nulls it in unbind; nothing else is bound.
 */
package galrafen.com.blastbigdata.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class StoreActivity02Binding<T extends StoreActivity02> implements Unbinder {
  protected T target;

  public StoreActivity02Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.lstView, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
