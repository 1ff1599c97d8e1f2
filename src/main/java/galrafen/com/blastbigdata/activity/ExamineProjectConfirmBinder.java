/*
 * Binds the project confirm screen into an ExamineProjectConfirm: two police station text fields,
 * two station pickers and a confirm button. Each picker and the button get a debounced listener
 * that calls its own no-argument handler on the target. The three listened views are kept
 * privately so that unbind() can detach them after nulling the two fields. A second unbind throws.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ExamineProjectConfirmBinder<T extends ExamineProjectConfirm> implements Unbinder {
  protected T target;

  private View selectPolice1View;

  private View selectPolice2View;

  private View agreeConfirmView;

  public ExamineProjectConfirmBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.policeStation1 = finder.findRequiredViewAsType(source, R.id.et_police1, "field 'policeStation1'", EditText.class);
    target.policeStation2 = finder.findRequiredViewAsType(source, R.id.et_police2, "field 'policeStation2'", EditText.class);
    // Clicks are taken on the ll_police_confirm containers, not on the EditTexts bound above. Each
    // container has its own handler, so station 1 and station 2 are picked separately.
    view = finder.findRequiredView(source, R.id.ll_police_confirm1, "method 'selectPoliceStation1'");
    selectPolice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPoliceStation1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_police_confirm2, "method 'selectPoliceStation2'");
    selectPolice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPoliceStation2();
      }
    });
    // The confirm button calls agreeConfirm() and is held only by agreeConfirmView.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'agreeConfirm'");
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
    // target is the only state marking the binder as live, so once it is null every later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.policeStation1 = null;
    target.policeStation2 = null;

    selectPolice1View.setOnClickListener(null);
    selectPolice1View = null;
    selectPolice2View.setOnClickListener(null);
    selectPolice2View = null;
    agreeConfirmView.setOnClickListener(null);
    agreeConfirmView = null;

    this.target = null;
  }
}
