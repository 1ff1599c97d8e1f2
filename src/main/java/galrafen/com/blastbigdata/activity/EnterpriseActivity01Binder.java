/*
 * Fills EnterpriseActivity01.mListView from the required lstView ListView at construction, and
 * nulls it in unbind(). unbind() throws IllegalStateException if it runs again after target has
 * been cleared.
 */
package galrafen.com.blastbigdata.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class EnterpriseActivity01Binder<T extends EnterpriseActivity01> implements Unbinder {
  protected T target;

  public EnterpriseActivity01Binder(T target, Finder finder, Object source) {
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
