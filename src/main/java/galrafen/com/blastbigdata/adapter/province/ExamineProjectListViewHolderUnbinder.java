/*
 * Fills an ExamineProjectListAdapter.ViewHolder with the text views of one project row and its
 * bottom button bar, and empties it again on unbind. Every view is required: a missing ID or a
 * wrong type makes the constructor fail, and the message passed with each lookup names the field
 * concerned. unbind reverses the constructor field by field and then clears target, so a later
 * call throws IllegalStateException. The constructor and unbind touch the same eighteen fields, so
 * a field added to one must be added to the other.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ExamineProjectListViewHolderUnbinder<T extends ExamineProjectListAdapter.ViewHolder> implements Unbinder {

    /**
     * Holder currently bound, or null after unbind.
     */
    protected T target;

    /**
     * source is what finder searches for each resource ID; target receives the found views.
     */
    public ExamineProjectListViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.projectName = finder.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
        target.projectAddress = finder.findRequiredViewAsType(source, R.id.project_address, "field 'projectAddress'", TextView.class);
        target.entrustCompany = finder.findRequiredViewAsType(source, R.id.entrust_company, "field 'entrustCompany'", TextView.class);
        target.evaluationCompany = finder.findRequiredViewAsType(source, R.id.evaluation_company, "field 'evaluationCompany'", TextView.class);
        target.blastCompany = finder.findRequiredViewAsType(source, R.id.blast_company, "field 'blastCompany'", TextView.class);
        target.managementCompany = finder.findRequiredViewAsType(source, R.id.management_company, "field 'managementCompany'", TextView.class);
        target.projectLevel = finder.findRequiredViewAsType(source, R.id.project_level, "field 'projectLevel'", TextView.class);
        target.eAmount = finder.findRequiredViewAsType(source, R.id.eAmount, "field 'eAmount'", TextView.class);
        // techDirector is read from technical_director; as on every line here, the ID, not the
        // field name, decides which view is used.
        target.techDirector = finder.findRequiredViewAsType(source, R.id.technical_director, "field 'techDirector'", TextView.class);
        target.blaster = finder.findRequiredViewAsType(source, R.id.blaster, "field 'blaster'", TextView.class);
        target.safer = finder.findRequiredViewAsType(source, R.id.safer, "field 'safer'", TextView.class);
        target.keeper = finder.findRequiredViewAsType(source, R.id.keeper, "field 'keeper'", TextView.class);
        target.supervision = finder.findRequiredViewAsType(source, R.id.supervision, "field 'supervision'", TextView.class);
        target.store = finder.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);
        target.startTime = finder.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.applyTime = finder.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
        target.endTime = finder.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        // The only LinearLayout in this holder; every other bound view is a TextView.
        target.bottomButtonLinear = finder.findRequiredViewAsType(source, R.id.bottom_button_linear, "field 'bottomButtonLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.projectName = null;
        target.projectAddress = null;
        target.entrustCompany = null;
        target.evaluationCompany = null;
        target.blastCompany = null;
        target.managementCompany = null;
        target.projectLevel = null;
        target.eAmount = null;
        target.techDirector = null;
        target.blaster = null;
        target.safer = null;
        target.keeper = null;
        target.supervision = null;
        target.store = null;
        target.startTime = null;
        target.applyTime = null;
        target.endTime = null;
        target.bottomButtonLinear = null;

        this.target = null;
    }
}
