/*
 * A required view that is missing or of the wrong type makes the constructor throw. unbind() nulls
 * policeStation1, detaches both listeners through the views kept in the private fields, and then
 * clears target. Calling it a second time throws IllegalStateException.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

/**
 * Single-station counterpart of the project confirm binder: one police field, which also opens
 * the station list when tapped, and the confirm button.
 */
public class ExamineStoreConfirmBinder<T extends ExamineStoreConfirm> implements Unbinder {
  protected T target;

  private View selectPolice1View;

  private View agreeConfirmView;

  public ExamineStoreConfirmBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.policeStation1 = finder.findRequiredViewAsType(source, R.id.et_police1, "field 'policeStation1'", EditText.class);
    // et_police1 is looked up twice, once typed as an EditText for the field and once as a plain
    // view for the listener. Both lookups return the same view.
    view = finder.findRequiredView(source, R.id.et_police1, "method 'selectPoliceStation1'");
    selectPolice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPoliceStation1();
      }
    });
    // Confirm is bound from btn_confirm_agree, a different id from the btn_confirm used by the
    // project confirm binder.
    view = finder.findRequiredView(source, R.id.btn_confirm_agree, "method 'agreeConfirm'");
    agreeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreeConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only one field was assigned, so only one is cleared here.
    target.policeStation1 = null;

    selectPolice1View.setOnClickListener(null);
    selectPolice1View = null;
    agreeConfirmView.setOnClickListener(null);
    agreeConfirmView = null;

    this.target = null;
  }
}
