/*
 * Binds a refund-overtime alarm detail screen. Twenty text and layout views plus a handling button
 * are stored in the target's fields, and button clicks are routed to the target's handleAlarm. All
 * lookups happen in the constructor, in order. The first missing or wrongly typed view throws and
 * stops the rest. unbind nulls every field it set, detaches the click listener through the
 * binding's own saved view, and then clears the target. A second unbind throws.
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

public class AlarmRefundOvertimeDetailBinding<T extends AlarmRefundOvertimeDetail> implements Unbinder {
  /**
   * Set to null at the end of unbind, which marks the binding as spent.
   */
  protected T target;

  /**
   * This is needed because target.handle_alarm is already null by the time unbind detaches the
   * listener. Without this reference the listener could not be reached.
   */
  private View handleAlarmView;

  /**
   * Declared final so the click listener below can capture it. The listener uses this captured
   * reference, not the field, so a click that arrives after the field is cleared but before
   * detaching would still reach the target.
   */
  public AlarmRefundOvertimeDetailBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted strings only label the field in the exception the Finder throws when a required
    // view is absent or has the wrong type.
    target.completePercent = finder.findRequiredViewAsType(source, R.id.complete_percent, "field 'completePercent'", TextView.class);
    target.projectAddress = finder.findRequiredViewAsType(source, R.id.project_address, "field 'projectAddress'", TextView.class);
    target.builder = finder.findRequiredViewAsType(source, R.id.builder, "field 'builder'", TextView.class);
    target.createTime = finder.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.blastTechDirector = finder.findRequiredViewAsType(source, R.id.blast_technical_director, "field 'blastTechDirector'", TextView.class);
    target.holeAmount = finder.findRequiredViewAsType(source, R.id.design_hole_amount, "field 'holeAmount'", TextView.class);
    target.explosiveDesignAmount = finder.findRequiredViewAsType(source, R.id.explosive_design_amount, "field 'explosiveDesignAmount'", TextView.class);
    target.warehouse = finder.findRequiredViewAsType(source, R.id.explosive_warehouse, "field 'warehouse'", TextView.class);
    target.warehouseManager = finder.findRequiredViewAsType(source, R.id.warehouse_manager, "field 'warehouseManager'", TextView.class);
    target.blastOperator = finder.findRequiredViewAsType(source, R.id.blast_operator, "field 'blastOperator'", TextView.class);
    target.other_blast_operator = finder.findRequiredViewAsType(source, R.id.other_blast_operator, "field 'other_blast_operator'", TextView.class);
    target.safetyOfficer = finder.findRequiredViewAsType(source, R.id.safety_officer, "field 'safetyOfficer'", TextView.class);
    target.supervisior = finder.findRequiredViewAsType(source, R.id.supervision, "field 'supervisior'", TextView.class);
    target.explosiveFillAmount = finder.findRequiredViewAsType(source, R.id.explosive_fill_amount, "field 'explosiveFillAmount'", TextView.class);
    target.explosiveReturnAmount = finder.findRequiredViewAsType(source, R.id.explosive_return_amount, "field 'explosiveReturnAmount'", TextView.class);
    // The field name and the resource id differ here. Each binding pairs a field with an id
    // explicitly, so renaming either one means editing this line.
    target.returnTime = finder.findRequiredViewAsType(source, R.id.explosive_return_time, "field 'returnTime'", TextView.class);
    target.responsePolice = finder.findRequiredViewAsType(source, R.id.response_police, "field 'responsePolice'", TextView.class);
    target.handleStatus = finder.findRequiredViewAsType(source, R.id.handle_status, "field 'handleStatus'", TextView.class);
    target.blueTitleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'blueTitleText'", TextView.class);
    target.handleAlarmLinear = finder.findRequiredViewAsType(source, R.id.handle_alarm_linear, "field 'handleAlarmLinear'", LinearLayout.class);
    // Looked up as a plain View first so the same object can be cast into the target's Button
    // field and also stored for listener cleanup.
    View view = finder.findRequiredView(source, R.id.handle_alarm, "field 'handle_alarm' and method 'handleAlarm'");
    target.handle_alarm = finder.castView(view, R.id.handle_alarm, "field 'handle_alarm'", Button.class);
    handleAlarmView = view;
    // The debouncing wrapper drops repeat clicks that come before it re-enables on a later frame,
    // so one tap burst calls handleAlarm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleAlarm();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than writing into a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field lets the views be garbage collected even if the target lives on.
    target.completePercent = null;
    target.projectAddress = null;
    target.builder = null;
    target.createTime = null;
    target.blastTechDirector = null;
    target.holeAmount = null;
    target.explosiveDesignAmount = null;
    target.warehouse = null;
    target.warehouseManager = null;
    target.blastOperator = null;
    target.other_blast_operator = null;
    target.safetyOfficer = null;
    target.supervisior = null;
    target.explosiveFillAmount = null;
    target.explosiveReturnAmount = null;
    target.returnTime = null;
    target.responsePolice = null;
    target.handleStatus = null;
    target.blueTitleText = null;
    target.handleAlarmLinear = null;
    target.handle_alarm = null;

    // Detaching the listener breaks the view's reference to the anonymous listener, which holds
    // the target.
    handleAlarmView.setOnClickListener(null);
    handleAlarmView = null;

    // Done last so that the guard at the top rejects any later call.
    this.target = null;
  }
}
