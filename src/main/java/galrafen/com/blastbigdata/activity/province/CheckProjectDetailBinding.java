/*
 * Looks up fifteen views of a CheckProjectDetailActivity layout by resource id and writes each
 * into a field of that activity, then sets those fields back to null on unbind. The constructor
 * does every lookup at once, so each id must be present in the given source before it runs. Call
 * unbind at most once after construction: it checks the held target reference, clears the fields
 * and then discards the target.
 */
package galrafen.com.blastbigdata.activity.province;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class CheckProjectDetailBinding<T extends CheckProjectDetailActivity> implements Unbinder {
  /**
   * The activity whose fields receive the views; it becomes null after unbind, and that null is
   * how a second unbind is detected.
   */
  protected T target;

  public CheckProjectDetailBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup casts the found view to the stated widget class. The quoted text names the field
    // in the finder's error if the id is absent, so a layout missing any id fails here during
    // construction rather than at first use.
    target.dateTime = finder.findRequiredViewAsType(source, R.id.date_time, "field 'dateTime'", EditText.class);
    target.rb_right = finder.findRequiredViewAsType(source, R.id.rb_right, "field 'rb_right'", RadioButton.class);
    target.rb_unright = finder.findRequiredViewAsType(source, R.id.rb_unright, "field 'rb_unright'", RadioButton.class);
    target.rb_uncheck = finder.findRequiredViewAsType(source, R.id.rb_uncheck, "field 'rb_uncheck'", RadioButton.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.txt_right = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txt_right'", TextView.class);
    target.txt_unright = finder.findRequiredViewAsType(source, R.id.txt_unright, "field 'txt_unright'", TextView.class);
    target.txt_uncheck = finder.findRequiredViewAsType(source, R.id.txt_uncheck, "field 'txt_uncheck'", TextView.class);
    target.ll_txt = finder.findRequiredViewAsType(source, R.id.ll_txt, "field 'll_txt'", LinearLayout.class);
    // Field names differ from the ids on some lines: selectStore comes from rl_select_store, store
    // from et_store and mList from page_list.
    target.selectStore = finder.findRequiredViewAsType(source, R.id.rl_select_store, "field 'selectStore'", RelativeLayout.class);
    target.store = finder.findRequiredViewAsType(source, R.id.et_store, "field 'store'", EditText.class);
    target.reset = finder.findRequiredViewAsType(source, R.id.reset, "field 'reset'", Button.class);
    target.query = finder.findRequiredViewAsType(source, R.id.query, "field 'query'", Button.class);
    target.mList = finder.findRequiredViewAsType(source, R.id.page_list, "field 'mList'", ListView.class);
    target.txt_project = finder.findRequiredViewAsType(source, R.id.txt_project, "field 'txt_project'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds a null target and throws, so the fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTime = null;
    target.rb_right = null;
    target.rb_unright = null;
    target.rb_uncheck = null;
    target.radioGroup = null;
    target.txt_right = null;
    target.txt_unright = null;
    target.txt_uncheck = null;
    target.ll_txt = null;
    target.selectStore = null;
    target.store = null;
    target.reset = null;
    target.query = null;
    target.mList = null;
    target.txt_project = null;

    // The target is dropped last; the local copy keeps it reachable while its fields are cleared.
    this.target = null;
  }
}
