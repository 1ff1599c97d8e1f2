/*
 * Binds an over-capacity alarm detail screen. Twelve text and layout views plus one button are
 * stored in the target's fields, and clicks on the button are routed to the target's handleAlarm.
 * The binding keeps its own reference to the clickable view. That lets unbind detach the listener
 * after the target's fields have already been cleared. Each binding can be unbound once.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class AlarmOverCapacityDetailBinding<T extends AlarmOverCapacityDetail> implements Unbinder {
  protected T target;

  /**
   * This is separate from target.handle_alarm because unbind nulls that field before it removes
   * the listener. This copy is the one used to detach it.
   */
  private View handleAlarmView;

  /**
   * target is final because the anonymous click listener captures it. The listener calls this
   * parameter directly, not this.target, so it keeps reaching the target until the listener is
   * removed.
   */
  public AlarmOverCapacityDetailBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.storeAddress = finder.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.belongCompany = finder.findRequiredViewAsType(source, R.id.belong_company, "field 'belongCompany'", TextView.class);
    target.startTime = finder.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = finder.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.evaluateCompany = finder.findRequiredViewAsType(source, R.id.evaluate_company, "field 'evaluateCompany'", TextView.class);
    target.evaluateNo = finder.findRequiredViewAsType(source, R.id.evaluate_no, "field 'evaluateNo'", TextView.class);
    target.explosiveLinear = finder.findRequiredViewAsType(source, R.id.explosive_linear, "field 'explosiveLinear'", LinearLayout.class);
    target.detonatorLinear = finder.findRequiredViewAsType(source, R.id.detonator_linear, "field 'detonatorLinear'", LinearLayout.class);
    target.explosiveCapacity = finder.findRequiredViewAsType(source, R.id.explosive_capacity, "field 'explosiveCapacity'", TextView.class);
    target.detonatorCapacity = finder.findRequiredViewAsType(source, R.id.detonator_capacity, "field 'detonatorCapacity'", TextView.class);
    target.blueTitleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'blueTitleText'", TextView.class);
    target.handleAlarmLinear = finder.findRequiredViewAsType(source, R.id.handle_alarm_linear, "field 'handleAlarmLinear'", LinearLayout.class);
    // Fetched once as a plain View, then cast for the target's field and also kept for the
    // listener. A view of the wrong type fails in castView, with the field named in the message.
    View view = finder.findRequiredView(source, R.id.handle_alarm, "field 'handle_alarm' and method 'handleAlarm'");
    target.handle_alarm = finder.castView(view, R.id.handle_alarm, "field 'handle_alarm'", Button.class);
    handleAlarmView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on a later
    // posted frame, so a quick double tap calls handleAlarm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleAlarm();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeAddress = null;
    target.belongCompany = null;
    target.startTime = null;
    target.endTime = null;
    target.evaluateCompany = null;
    target.evaluateNo = null;
    target.explosiveLinear = null;
    target.detonatorLinear = null;
    target.explosiveCapacity = null;
    target.detonatorCapacity = null;
    target.blueTitleText = null;
    target.handleAlarmLinear = null;
    target.handle_alarm = null;

    // Removing the listener means the view no longer holds the anonymous class, and through it the
    // target, after unbinding.
    handleAlarmView.setOnClickListener(null);
    handleAlarmView = null;

    this.target = null;
  }
}
