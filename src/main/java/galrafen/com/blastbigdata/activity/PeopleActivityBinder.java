/*
 * Wires a PeopleActivity to its layout. The constructor fills four count text fields and attaches
 * a click listener to four row views, and each listener forwards to the activity's onClick. Unbind
 * reverses both steps. The row views are kept in this binder's fields only so that unbind can
 * detach their listeners.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class PeopleActivityBinder<T extends PeopleActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the listener, since the activity gets no field for these rows.
   */
  private View engineerView;

  private View blasterView;

  private View warehouseManagerView;

  private View safetyOfficerView;

  public PeopleActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not a TextView, so a layout missing
    // any of these four ids fails at bind time.
    target.engineerNum = finder.findRequiredViewAsType(source, R.id.engineer_num, "field 'engineerNum'", TextView.class);
    target.blasterNum = finder.findRequiredViewAsType(source, R.id.blaster_num, "field 'blasterNum'", TextView.class);
    target.safetyOfficerNum = finder.findRequiredViewAsType(source, R.id.safety_officer_num, "field 'safetyOfficerNum'", TextView.class);
    target.warehouseManagerNum = finder.findRequiredViewAsType(source, R.id.warehouse_manager_num, "field 'warehouseManagerNum'", TextView.class);
    // All four rows share the single onClick method, which has to tell them apart by the clicked
    // view.
    view = finder.findRequiredView(source, R.id.engineer_rl, "method 'onClick'");
    engineerView = view;
    // The debouncing listener suppresses rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.blaster_rl, "method 'onClick'");
    blasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.warehouse_manager_rl, "method 'onClick'");
    warehouseManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_officer_rl, "method 'onClick'");
    safetyOfficerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.engineerNum = null;
    target.blasterNum = null;
    target.safetyOfficerNum = null;
    target.warehouseManagerNum = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // anonymous listeners that reach the activity.
    engineerView.setOnClickListener(null);
    engineerView = null;
    blasterView.setOnClickListener(null);
    blasterView = null;
    warehouseManagerView.setOnClickListener(null);
    warehouseManagerView = null;
    safetyOfficerView.setOnClickListener(null);
    safetyOfficerView = null;

    this.target = null;
  }
}
