/*
 * Connects StoreCompanyGroupActivity to its layout by looking up the required XListView by id and
 * storing it in mListView. unbind clears that field and can succeed only once.
 */
package galrafen.com.blastbigdata.activity.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class StoreCompanyGroupActivity_ViewBinding<T extends StoreCompanyGroupActivity> implements Unbinder {
  protected T target;


  public StoreCompanyGroupActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup; the quoted text names the field that is reported when the view is missing
    // or has the wrong type.
    target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_company, "field 'mListView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;


    this.target = null;
  }
}
