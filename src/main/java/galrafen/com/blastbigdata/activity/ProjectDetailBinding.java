/*
 * Butter Knife view binding for ProjectDetail. The constructor looks up twenty-four views by id,
 * casts each to its declared type and stores it in the target's fields. It then attaches debounced
 * click listeners to five views: four company or store rows that pass the tapped view to
 * getCompanyDetails, and the bt_task button that calls taskDetails. Those five views are not
 * target fields, so this object keeps them for unbind, which nulls every target field, detaches
 * each listener and finally drops the target. Unbind is valid only once, after a completed
 * constructor.
 */
package galrafen.com.blastbigdata.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.widget.MyGridView;

public class ProjectDetailBinding<T extends ProjectDetail> implements Unbinder {
        /**
         * The bound ProjectDetail; it is null after unbind, which is the state the repeat-call
         * check in unbind tests.
         */
        protected T target;
        /**
         * Builder row (ll_builder); kept only so unbind can remove its click listener.
         */
        private View builderView;
        /**
         * Management company row; like the next three fields it exists only for unbind.
         */
        private View managementCompanyView;
        private View evaluationCompanyView;
        private View storeView;
        /**
         * The bt_task button, the one view here whose listener calls taskDetails rather than
         * getCompanyDetails.
         */
        private View taskView;

        /**
         * The target's views must already be inflated under source; if a lookup throws partway,
         * fields assigned before it stay set and no listener has been attached yet.
         */
        public ProjectDetailBinding(final T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required, so a missing id or wrong view type throws during binding.
            target.complishPercent = finder.findRequiredViewAsType(source, R.id.complish_percent, "field 'complishPercent'", TextView.class);
            target.projectName = finder.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
            target.alarmCount = finder.findRequiredViewAsType(source, R.id.alarm_count, "field 'alarmCount'", TextView.class);
            target.engineer = finder.findRequiredViewAsType(source, R.id.engineer, "field 'engineer'", TextView.class);
            target.projectDetailAlarmLinear = finder.findRequiredViewAsType(source, R.id.project_detail_alarm_count_linear, "field 'projectDetailAlarmLinear'", LinearLayout.class);
            target.contractNo = finder.findRequiredViewAsType(source, R.id.contract_no, "field 'contractNo'", TextView.class);
            target.projectLevel = finder.findRequiredViewAsType(source, R.id.project_level, "field 'projectLevel'", TextView.class);
            target.projectAddress = finder.findRequiredViewAsType(source, R.id.project_address, "field 'projectAddress'", TextView.class);
            target.taskDate = finder.findRequiredViewAsType(source, R.id.task_date, "field 'taskDate'", TextView.class);
            target.entrustCompany = finder.findRequiredViewAsType(source, R.id.entrust_company, "field 'entrustCompany'", TextView.class);
            target.managementCompany = finder.findRequiredViewAsType(source, R.id.management_company, "field 'managementCompany'", TextView.class);
            target.builder = finder.findRequiredViewAsType(source, R.id.builder, "field 'builder'", TextView.class);
            target.evaluationCompany = finder.findRequiredViewAsType(source, R.id.evaluation_company, "field 'evaluationCompany'", TextView.class);
            target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
            // The four staff views from here on are MyGridView, not TextView; if the layout
            // changes one of these ids to another type, the typed lookup fails here instead of at
            // first use.
            target.warehouseManager = finder.findRequiredViewAsType(source, R.id.warehouse_manager, "field 'warehouseManager'", MyGridView.class);
            target.safetyOfficer = finder.findRequiredViewAsType(source, R.id.safety_officer, "field 'safetyOfficer'", MyGridView.class);
            target.blastOperator = finder.findRequiredViewAsType(source, R.id.blast_operator, "field 'blastOperator'", MyGridView.class);
            target.supervision = finder.findRequiredViewAsType(source, R.id.supervision, "field 'supervision'", MyGridView.class);
            // Planned and used amounts are six separate TextViews, three of each, bound in the
            // same order in which unbind clears them.
            target.planExplosiveAmount = finder.findRequiredViewAsType(source, R.id.plan_explosive_amount, "field 'planExplosiveAmount'", TextView.class);
            target.planDetonatorAmount = finder.findRequiredViewAsType(source, R.id.plan_detonator_amount, "field 'planDetonatorAmount'", TextView.class);
            target.planFuseAmount = finder.findRequiredViewAsType(source, R.id.plan_fuse_amount, "field 'planFuseAmount'", TextView.class);
            target.useExplosiveAmount = finder.findRequiredViewAsType(source, R.id.use_explosive_amount, "field 'useExplosiveAmount'", TextView.class);
            target.useDetonatorAmount = finder.findRequiredViewAsType(source, R.id.use_detonator_amount, "field 'useDetonatorAmount'", TextView.class);
            target.useFuseAmount = finder.findRequiredViewAsType(source, R.id.use_fuse_amount, "field 'useFuseAmount'", TextView.class);
            // The four info rows share one handler, which tells them apart by the view's id.
            View view = finder.findRequiredView(source, R.id.ll_builder, "method 'getCompanyDetails'");
            // Stored before the listener is set, so every view that gets a listener is one that
            // unbind can reach.
            this.builderView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                // The listener captures target, so it keeps the Activity reachable from this view
                // until unbind detaches it.
                public void doClick(View p0) {
                    target.getCompanyDetails(p0);
                }
            });
            // Reusing the local loses nothing, because builderView already holds the previous row.
            view = finder.findRequiredView(source, R.id.ll_management_company, "method 'getCompanyDetails'");
            this.managementCompanyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.getCompanyDetails(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_evaluation_company, "method 'getCompanyDetails'");
            this.evaluationCompanyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.getCompanyDetails(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_store, "method 'getCompanyDetails'");
            this.storeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.getCompanyDetails(p0);
                }
            });
            // Unlike the four rows, this listener passes no view, as taskDetails takes no
            // argument.
            view = finder.findRequiredView(source, R.id.bt_task, "method 'taskDetails'");
            this.taskView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.taskDetails();
                }
            });
        }

        /**
         * Throws if already unbound. Removing the click listeners drops their references to the
         * target, along with the view fields.
         */
        public void unbind() {
            // Read into a local first so the null check and the field clearing work on one value.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The twenty-four lines below mirror the constructor's lookups; a field added
                // there needs a matching null here, or the Activity keeps that view after unbind.
                target.complishPercent = null;
                target.projectName = null;
                target.alarmCount = null;
                target.engineer = null;
                target.projectDetailAlarmLinear = null;
                target.contractNo = null;
                target.projectLevel = null;
                target.projectAddress = null;
                target.taskDate = null;
                target.entrustCompany = null;
                target.managementCompany = null;
                target.builder = null;
                target.evaluationCompany = null;
                target.storeName = null;
                target.warehouseManager = null;
                target.safetyOfficer = null;
                target.blastOperator = null;
                target.supervision = null;
                target.planExplosiveAmount = null;
                target.planDetonatorAmount = null;
                target.planFuseAmount = null;
                target.useExplosiveAmount = null;
                target.useDetonatorAmount = null;
                target.useFuseAmount = null;
                // These calls assume the constructor ran to the end, since every stored view is
                // dereferenced without a null check.
                this.builderView.setOnClickListener(null);
                this.builderView = null;
                this.managementCompanyView.setOnClickListener(null);
                this.managementCompanyView = null;
                this.evaluationCompanyView.setOnClickListener(null);
                this.evaluationCompanyView = null;
                this.storeView.setOnClickListener(null);
                this.storeView = null;
                this.taskView.setOnClickListener(null);
                this.taskView = null;
                // Cleared last, so only a fully finished unbind makes the next call throw.
                this.target = null;
            }
        }
    }
