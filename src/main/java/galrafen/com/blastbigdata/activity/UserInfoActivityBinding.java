/*
 * Wires UserInfoActivity's views once its layout exists. The constructor looks up four TextViews
 * and stores them on the activity. It then finds five more views, keeps each in a private field
 * and gives each a click listener that calls one method on the activity. unbind reverses this: it
 * clears the activity's fields, removes each listener and drops the kept views. It can run only
 * once per binding, because it ends by setting target to null.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

/**
 * Binds the profile rows and the five clickable rows of the profile screen.
 */
public class UserInfoActivityBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Each click listener calls through the captured constructor parameter, not this field, so
   * setting this field to null alone would not stop a listener that is still attached.
   */
  protected T target;

  private View changePasswordView;

  private View logoutView;

  private View userOperationView;

  private View serviceDisplayView;

  private View contactServiceView;

  public UserInfoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every clickable row: each one is looked up, stored in its field, then given its
    // listener.
    View view;
    target.officeName = finder.findRequiredViewAsType(source, R.id.officer_name, "field 'officeName'", TextView.class);
    target.workCompany = finder.findRequiredViewAsType(source, R.id.work_company, "field 'workCompany'", TextView.class);
    target.phoneNum = finder.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNum'", TextView.class);
    target.createTime = finder.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    // findRequiredView throws if source has no view with this id, and the quoted method name
    // labels that error.
    view = finder.findRequiredView(source, R.id.change_password, "method 'changePassword'");
    changePasswordView = view;
    // The debouncing listener ignores further clicks until the main thread handles its next
    // message, so a quick double tap calls changePassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.user_operation, "method 'userOpt'");
    userOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userOpt();
      }
    });
    view = finder.findRequiredView(source, R.id.service_display, "method 'showService'");
    serviceDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showService();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_service, "method 'contactService'");
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.contactService();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.officeName = null;
    target.workCompany = null;
    target.phoneNum = null;
    target.createTime = null;

    // The listeners are removed because each one holds the activity, and a view kept elsewhere
    // would otherwise keep the activity reachable.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    userOperationView.setOnClickListener(null);
    userOperationView = null;
    serviceDisplayView.setOnClickListener(null);
    serviceDisplayView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;

    this.target = null;
  }
}
