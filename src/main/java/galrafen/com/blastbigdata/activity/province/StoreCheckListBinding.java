/*
 * Finds nine views of a StoreCheckList layout by resource id: two date fields, company and store
 * selector rows with their text fields, reset and query buttons, and the page_list ListView. Each
 * is written into the matching field. Unbind nulls the same nine fields, then drops the target,
 * and it may run only once.
 */
package galrafen.com.blastbigdata.activity.province;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class StoreCheckListBinding<T extends StoreCheckList> implements Unbinder {
  /**
   * Holds the object being bound until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  public StoreCheckListBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the finder fail here, naming the field from
    // the quoted text.
    target.dateTime = finder.findRequiredViewAsType(source, R.id.date_time, "field 'dateTime'", EditText.class);
    target.dateTime2 = finder.findRequiredViewAsType(source, R.id.date_time2, "field 'dateTime2'", EditText.class);
    // Field names do not match the ids on these lines: rl_select_company feeds selectCompany,
    // et_company feeds company, and page_list later feeds mList.
    target.selectCompany = finder.findRequiredViewAsType(source, R.id.rl_select_company, "field 'selectCompany'", RelativeLayout.class);
    target.company = finder.findRequiredViewAsType(source, R.id.et_company, "field 'company'", EditText.class);
    target.selectStore = finder.findRequiredViewAsType(source, R.id.rl_select_store, "field 'selectStore'", RelativeLayout.class);
    target.store = finder.findRequiredViewAsType(source, R.id.et_store, "field 'store'", EditText.class);
    target.reset = finder.findRequiredViewAsType(source, R.id.reset, "field 'reset'", Button.class);
    target.query = finder.findRequiredViewAsType(source, R.id.query, "field 'query'", Button.class);
    target.mList = finder.findRequiredViewAsType(source, R.id.page_list, "field 'mList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws here, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTime = null;
    target.dateTime2 = null;
    target.selectCompany = null;
    target.company = null;
    target.selectStore = null;
    target.store = null;
    target.reset = null;
    target.query = null;
    target.mList = null;

    // Releasing the target last lets the fields above be cleared through the local copy.
    this.target = null;
  }
}
