/*
 * Binds the check-store screen's views into a CheckStoreFragment and wires its submit button, then
 * undoes both on unbind. The constructor looks up two clickable rows, three text fields and nine
 * radio groups by resource id and assigns them to the target's fields. It keeps the submit view
 * privately so its listener can be removed later. unbind may run once, after construction; it
 * nulls the same fields and detaches the listener.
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

public class CheckStoreFragmentUnbinder<T extends CheckStoreFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View submitResultView;

  public CheckStoreFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the quoted text names the
    // field in that error, so a layout missing one of these views fails here instead of later with
    // a null field.
    target.selectCompany = finder.findRequiredViewAsType(source, R.id.rl_select_company, "field 'selectCompany'", ClickableRelativeLayout.class);
    target.company = finder.findRequiredViewAsType(source, R.id.et_company, "field 'company'", EditText.class);
    target.selectStore = finder.findRequiredViewAsType(source, R.id.rl_select_store, "field 'selectStore'", ClickableRelativeLayout.class);
    target.store = finder.findRequiredViewAsType(source, R.id.et_store, "field 'store'", EditText.class);
    target.myRadioGroup1 = finder.findRequiredViewAsType(source, R.id.radio_group_1, "field 'myRadioGroup1'", RadioGroup.class);
    target.myRadioGroup2 = finder.findRequiredViewAsType(source, R.id.radio_group_2, "field 'myRadioGroup2'", RadioGroup.class);
    target.myRadioGroup3 = finder.findRequiredViewAsType(source, R.id.radio_group_3, "field 'myRadioGroup3'", RadioGroup.class);
    target.myRadioGroup4 = finder.findRequiredViewAsType(source, R.id.radio_group_4, "field 'myRadioGroup4'", RadioGroup.class);
    target.myRadioGroup5 = finder.findRequiredViewAsType(source, R.id.radio_group_5, "field 'myRadioGroup5'", RadioGroup.class);
    target.myRadioGroup6 = finder.findRequiredViewAsType(source, R.id.radio_group_6, "field 'myRadioGroup6'", RadioGroup.class);
    target.myRadioGroup7 = finder.findRequiredViewAsType(source, R.id.radio_group_7, "field 'myRadioGroup7'", RadioGroup.class);
    target.myRadioGroup8 = finder.findRequiredViewAsType(source, R.id.radio_group_8, "field 'myRadioGroup8'", RadioGroup.class);
    target.myRadioGroup9 = finder.findRequiredViewAsType(source, R.id.radio_group_9, "field 'myRadioGroup9'", RadioGroup.class);
    target.other_result = finder.findRequiredViewAsType(source, R.id.other_result, "field 'other_result'", EditText.class);
    view = finder.findRequiredView(source, R.id.submit_result, "method 'onClick'");
    submitResultView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and checking for null makes a second call throw instead of touching
    // cleared views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectCompany = null;
    target.company = null;
    target.selectStore = null;
    target.store = null;
    target.myRadioGroup1 = null;
    target.myRadioGroup2 = null;
    target.myRadioGroup3 = null;
    target.myRadioGroup4 = null;
    target.myRadioGroup5 = null;
    target.myRadioGroup6 = null;
    target.myRadioGroup7 = null;
    target.myRadioGroup8 = null;
    target.myRadioGroup9 = null;
    target.other_result = null;

    // Detaching the listener drops the anonymous class's captured reference to the target, so the
    // view no longer keeps the fragment reachable.
    submitResultView.setOnClickListener(null);
    submitResultView = null;

    this.target = null;
  }
}
