/*
 * Connects a CheckProjectFragment to its inflated views. The constructor looks up the company and
 * store pickers and text fields, nine radio groups and a free-text result field by id, and stores
 * each in the fragment's fields. It then routes clicks on the commit button to the fragment's
 * onClick. unbind nulls those fields and detaches the click listener, so the fragment must not
 * read them after unbinding.
 */
package galrafen.com.blastbigdata.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.ClickableRelativeLayout;

public class CheckProjectFragmentBinder<T extends CheckProjectFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the button itself is not stored on the fragment.
   */
  private View submitButton;

  public CheckProjectFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is absent or the view has another type;
    // the quoted text names the field in that error.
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
    // Fetched as a plain View because it serves here as a click source.
    View view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    submitButton = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself, then calls the fragment's no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is nulled at the end of the first.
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

    // Removing the listener drops the anonymous class's hold on target, so the button no longer
    // keeps the fragment reachable.
    submitButton.setOnClickListener(null);
    submitButton = null;

    this.target = null;
  }
}
