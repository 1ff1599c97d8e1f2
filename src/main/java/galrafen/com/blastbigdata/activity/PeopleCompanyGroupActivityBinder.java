/*
 * Binds a PeopleCompanyGroupActivity's list field to the XListView with id xlv_company, and unbind
 * nulls that field; unbinding twice throws.
 */
package galrafen.com.blastbigdata.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

public class PeopleCompanyGroupActivityBinder<T extends PeopleCompanyGroupActivity> implements Unbinder {
  protected T target;

  public PeopleCompanyGroupActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws at bind time if that id is missing or the view is not an XListView.
    target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_company, "field 'mListView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
