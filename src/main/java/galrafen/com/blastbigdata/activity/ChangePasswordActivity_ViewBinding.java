/*
 * Six form fields are looked up in order, and two of them, the code button and the sure button,
 * are kept in the binding's own fields as well. Only the code button's view is also stored on the
 * target. The sure button has no target field, so the binding's reference is the only way unbind
 * can reach it to remove its listener. Any required view missing from the source makes the
 * constructor throw at that lookup.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

/**
 * Binds the change-password form and wires two buttons: the verification-code button to
 * getValiCode and the sure button to confirmChange.
 */
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after target.tvGetValiCode has been nulled.
   */
  private View getValiCodeView;

  /**
   * The only reference to the sure button, since the target has no field for it.
   */
  private View confirmChangeView;

  public ChangePasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleRightButton = finder.findRequiredViewAsType(source, R.id.general_blue_title_right, "field 'mTitleRightButton'", ImageView.class);
    target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.register_phone_number, "field 'etPhoneNum'", EditText.class);
    // Looked up once as a View, then cast into the target's TextView field and reused for the
    // click wiring.
    View view = finder.findRequiredView(source, R.id.get_verificaion_code_button, "field 'tvGetValiCode' and method 'getValiCode'");
    target.tvGetValiCode = finder.castView(view, R.id.get_verificaion_code_button, "field 'tvGetValiCode'", TextView.class);
    getValiCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getValiCode();
      }
    });
    target.etValidateCode = finder.findRequiredViewAsType(source, R.id.register_validate_code, "field 'etValidateCode'", EditText.class);
    target.etPasswd = finder.findRequiredViewAsType(source, R.id.register_passwd_Et, "field 'etPasswd'", EditText.class);
    target.etPasswdConfirm = finder.findRequiredViewAsType(source, R.id.register_passwd_confirm_Et, "field 'etPasswdConfirm'", EditText.class);
    // The lookup reuses the local variable. Its label names only the method, because no field is
    // assigned.
    view = finder.findRequiredView(source, R.id.sure_button, "method 'confirmChange'");
    confirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirmChange();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleRightButton = null;
    target.etPhoneNum = null;
    target.tvGetValiCode = null;
    target.etValidateCode = null;
    target.etPasswd = null;
    target.etPasswdConfirm = null;

    // Both listeners are detached so neither button keeps the target reachable through its
    // anonymous listener.
    getValiCodeView.setOnClickListener(null);
    getValiCodeView = null;
    confirmChangeView.setOnClickListener(null);
    confirmChangeView = null;

    this.target = null;
  }
}
