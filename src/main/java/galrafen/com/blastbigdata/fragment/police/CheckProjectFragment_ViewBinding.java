/*
 * Binds CheckProjectFragment's layout views into its fields and sends taps on the add button to
 * its onClick, then undoes all of that on unbind. The constructor must run once against the
 * inflated view before the fragment reads any bound field. unbind may be called only once after
 * that.
 */
package galrafen.com.blastbigdata.fragment.police;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.ClickableRelativeLayout;

public class CheckProjectFragment_ViewBinding<T extends CheckProjectFragment> implements Unbinder {
  /**
   * Held so unbind can null the same fragment's fields. It is set to null at the end of unbind,
   * which marks this binding as spent.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on the add button.
   */
  private View submitResultView;

  public CheckProjectFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup searches source by id and fails at once if the view is absent or is not of the
    // given type. The quoted text names the field in that error.
    target.selectCompany = finder.findRequiredViewAsType(source, R.id.rl_select_company, "field 'selectCompany'", ClickableRelativeLayout.class);
    target.company = finder.findRequiredViewAsType(source, R.id.et_company, "field 'company'", EditText.class);
    target.selectStore = finder.findRequiredViewAsType(source, R.id.rl_select_store, "field 'selectStore'", ClickableRelativeLayout.class);
    target.store = finder.findRequiredViewAsType(source, R.id.et_store, "field 'store'", EditText.class);
    target.myRadioGroup1 = finder.findRequiredViewAsType(source, R.id.radio_group_1, "field 'myRadioGroup1'", RadioGroup.class);
    target.myRadioGroup2 = finder.findRequiredViewAsType(source, R.id.radio_group_2, "field 'myRadioGroup2'", RadioGroup.class);
    target.myRadioGroup3 = finder.findRequiredViewAsType(source, R.id.radio_group_3, "field 'myRadioGroup3'", RadioGroup.class);
    target.myRadioGroup5 = finder.findRequiredViewAsType(source, R.id.radio_group_5, "field 'myRadioGroup5'", RadioGroup.class);
    target.myRadioGroup6 = finder.findRequiredViewAsType(source, R.id.radio_group_6, "field 'myRadioGroup6'", RadioGroup.class);
    target.myRadioGroup7 = finder.findRequiredViewAsType(source, R.id.radio_group_7, "field 'myRadioGroup7'", RadioGroup.class);
    target.myRadioGroup8 = finder.findRequiredViewAsType(source, R.id.radio_group_8, "field 'myRadioGroup8'", RadioGroup.class);
    target.myRadioGroup9 = finder.findRequiredViewAsType(source, R.id.radio_group_9, "field 'myRadioGroup9'", RadioGroup.class);
    target.myRadioGroup10 = finder.findRequiredViewAsType(source, R.id.radio_group_10, "field 'myRadioGroup10'", RadioGroup.class);
    target.other_result = finder.findRequiredViewAsType(source, R.id.other_result, "field 'other_result'", EditText.class);
    view = finder.findRequiredView(source, R.id.bt_add, "method 'onClick'");
    submitResultView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps gives one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call arrives here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectCompany = null;
    target.company = null;
    target.selectStore = null;
    target.store = null;
    target.myRadioGroup1 = null;
    target.myRadioGroup2 = null;
    target.myRadioGroup3 = null;
    target.myRadioGroup5 = null;
    target.myRadioGroup6 = null;
    target.myRadioGroup7 = null;
    target.myRadioGroup8 = null;
    target.myRadioGroup9 = null;
    target.myRadioGroup10 = null;
    target.other_result = null;

    // The listener is detached before the reference is dropped, so a late tap cannot call onClick
    // on a fragment whose views are gone.
    submitResultView.setOnClickListener(null);
    submitResultView = null;

    this.target = null;
  }
}
