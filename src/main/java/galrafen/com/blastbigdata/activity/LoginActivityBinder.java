/*
 * Binds the login screen into a LoginActivity: two title images, the username and password fields,
 * the remember-me checkbox and the forget-password text. Debounced listeners route clicks to
 * forgetPassword(), login() and hiddenSwitchIP(). The three clicked views are kept in private
 * fields because two of them have no field on the target, and unbind() needs all three to remove
 * the listeners. The constructor throws on any missing or mistyped view, and unbind() throws if
 * called twice.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class LoginActivityBinder<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View forgetPasswordView;

  private View loginButtonView;

  private View loginImageView;

  public LoginActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.leftImageButton = finder.findRequiredViewAsType(source, R.id.general_blue_title_back, "field 'leftImageButton'", ImageView.class);
    target.rightImageButton = finder.findRequiredViewAsType(source, R.id.general_blue_title_right, "field 'rightImageButton'", ImageView.class);
    target.etUsername = finder.findRequiredViewAsType(source, R.id.user_name, "field 'etUsername'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", EditText.class);
    target.rememberMe = finder.findRequiredViewAsType(source, R.id.cb_remember_me, "field 'rememberMe'", CheckBox.class);
    // forgetPassword is both a field and a click target, so a single lookup is cast to TextView
    // for the field and reused for the listener.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'forgetPassword' and method 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
      }
    });
    // btn_login has no target field. loginButtonView is its only reference.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    // The switch-ip view is bound only for its click, which calls hiddenSwitchIP. No field keeps it.
    view = finder.findRequiredView(source, R.id.btn_switch_ip, "method 'hiddenSwitchIP'");
    // Despite its name, loginImageView holds the btn_switch_ip view, so unbind can clear the
    // hiddenSwitchIP listener.
    loginImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hiddenSwitchIP();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing the fields alone is not enough. Each listener captured target and would keep it
    // reachable from the views, so the listeners are removed below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftImageButton = null;
    target.rightImageButton = null;
    target.etUsername = null;
    target.etPassword = null;
    target.rememberMe = null;
    target.forgetPassword = null;

    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    loginImageView.setOnClickListener(null);
    loginImageView = null;

    this.target = null;
  }
}
