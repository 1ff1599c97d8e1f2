/*
 * Butter Knife binding for TaskDetail: the constructor fills twenty view fields of the target by
 * id, each cast to its declared type, and unbind nulls the same twenty fields and then drops the
 * target. No click listeners are attached and no views are kept in this object, so unbind has
 * nothing to detach. Binding must complete before unbind, and unbind works only once.
 */
package galrafen.com.blastbigdata.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class TaskDetailBinding<T extends TaskDetail> implements Unbinder {
        /**
         * Set in the constructor and cleared by unbind; its null state is what the repeat-call
         * check tests.
         */
        protected T target;

        public TaskDetailBinding(T target, Finder finder, Object source) {
            // Assigned before any lookup, so if a lookup throws, target is set and every field
            // after the failing one stays unassigned.
            this.target = target;
            // Every view is required. The buttons get their listeners from TaskDetail itself once
            // the task has loaded, so nothing is wired here.
            target.titleText = finder.findRequiredViewAsType(source, R.id.general_blue_title_tv, "field 'titleText'", TextView.class);
            target.taskDate = finder.findRequiredViewAsType(source, R.id.task_date, "field 'taskDate'", TextView.class);
            target.warehouse = finder.findRequiredViewAsType(source, R.id.warehouse, "field 'warehouse'", TextView.class);
            target.engineer = finder.findRequiredViewAsType(source, R.id.engineer, "field 'engineer'", TextView.class);
            // warehouse_manager, blast_operator, safety_officer and supervision are bound here as
            // TextViews, while ProjectDetailBinding binds the same ids as MyGridView; each cast
            // must match the layout this Activity inflates.
            target.warehouseManager = finder.findRequiredViewAsType(source, R.id.warehouse_manager, "field 'warehouseManager'", TextView.class);
            target.other_blast_operator = finder.findRequiredViewAsType(source, R.id.other_blast_operator, "field 'other_blast_operator'", TextView.class);
            target.blastOperator = finder.findRequiredViewAsType(source, R.id.blast_operator, "field 'blastOperator'", TextView.class);
            target.safetyOfficer = finder.findRequiredViewAsType(source, R.id.safety_officer, "field 'safetyOfficer'", TextView.class);
            target.supervision = finder.findRequiredViewAsType(source, R.id.supervision, "field 'supervision'", TextView.class);
            // supervision_result is the one LinearLayout field, and child_scroll below is the one
            // ScrollView; all the others are TextViews or Buttons.
            target.supervision_result = finder.findRequiredViewAsType(source, R.id.supervision_result, "field 'supervision_result'", LinearLayout.class);
            target.planExplosiveAmount = finder.findRequiredViewAsType(source, R.id.plan_explosive_amount, "field 'planExplosiveAmount'", TextView.class);
            target.useExplosiveAmount = finder.findRequiredViewAsType(source, R.id.use_explosive_amount, "field 'useExplosiveAmount'", TextView.class);
            target.returnExplosiveAmount = finder.findRequiredViewAsType(source, R.id.return_explosive_amount, "field 'returnExplosiveAmount'", TextView.class);
            target.taskStatus = finder.findRequiredViewAsType(source, R.id.task_status, "field 'taskStatus'", TextView.class);
            target.blastTime = finder.findRequiredViewAsType(source, R.id.blast_time, "field 'blastTime'", TextView.class);
            target.alarmCount = finder.findRequiredViewAsType(source, R.id.alarm_count, "field 'alarmCount'", TextView.class);
            target.child_scroll = finder.findRequiredViewAsType(source, R.id.child_scroll, "field 'child_scroll'", ScrollView.class);
            // The three Buttons are only bound here; this class gives them no click behavior.
            target.beforeBlastPicture = finder.findRequiredViewAsType(source, R.id.before_blast_picture, "field 'beforeBlastPicture'", Button.class);
            target.afterBlastPicture = finder.findRequiredViewAsType(source, R.id.after_blast_picture, "field 'afterBlastPicture'", Button.class);
            target.alertDetail = finder.findRequiredViewAsType(source, R.id.alarm_details, "field 'alertDetail'", Button.class);
        }

        /**
         * Clears the view fields and the target reference. A second call throws
         * IllegalStateException.
         */
        public void unbind() {
            // Read into a local so the check and the clearing work on one value.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The twenty nulls mirror the constructor's twenty lookups; a field added there
                // needs a matching line here, or the Activity keeps that view after unbind.
                target.titleText = null;
                target.taskDate = null;
                target.warehouse = null;
                target.engineer = null;
                target.warehouseManager = null;
                target.other_blast_operator = null;
                target.blastOperator = null;
                target.safetyOfficer = null;
                target.supervision = null;
                target.supervision_result = null;
                target.planExplosiveAmount = null;
                target.useExplosiveAmount = null;
                target.returnExplosiveAmount = null;
                target.taskStatus = null;
                target.blastTime = null;
                target.alarmCount = null;
                target.child_scroll = null;
                target.beforeBlastPicture = null;
                target.afterBlastPicture = null;
                target.alertDetail = null;
                // Dropping this reference ends the binding's hold on the Activity.
                this.target = null;
            }
        }
    }
