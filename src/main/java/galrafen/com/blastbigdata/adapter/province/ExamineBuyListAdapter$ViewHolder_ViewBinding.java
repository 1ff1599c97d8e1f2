/*
 * Binds the views of one row of the examine-buy list into the fields of an
 * ExamineBuyListAdapter.ViewHolder, and clears them again later. The constructor looks up each
 * required view by resource ID under the given source and assigns it to the holder. unbind sets
 * every one of those fields back to null and then drops the target, so it can be called only once.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ExamineBuyListAdapter$ViewHolder_ViewBinding<T extends ExamineBuyListAdapter.ViewHolder> implements Unbinder {

    /**
     * Holder being bound; it is null once unbind has run, which is how a second unbind is
     * detected.
     */
    protected T target;

    public ExamineBuyListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when an ID is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.companyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
        target.companyAddress = finder.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", TextView.class);
        target.companyOwner = finder.findRequiredViewAsType(source, R.id.company_owner, "field 'companyOwner'", TextView.class);
        // Each field takes the view whose ID is written here, not one derived from its name; for
        // example, companyTel comes from phone_number and companyLevel from blasting_level.
        target.companyTel = finder.findRequiredViewAsType(source, R.id.phone_number, "field 'companyTel'", TextView.class);
        target.companyBusinessLicenseNo = finder.findRequiredViewAsType(source, R.id.society_code, "field 'companyBusinessLicenseNo'", TextView.class);
        target.companyType = finder.findRequiredViewAsType(source, R.id.company_level, "field 'companyType'", TextView.class);
        target.companyLevel = finder.findRequiredViewAsType(source, R.id.blasting_level, "field 'companyLevel'", TextView.class);
        target.companyBlastingQualificationNo = finder.findRequiredViewAsType(source, R.id.blasting_quality_level_no, "field 'companyBlastingQualificationNo'", TextView.class);
        target.blastingQualificationTimeout = finder.findRequiredViewAsType(source, R.id.blasting_quality_level_time, "field 'blastingQualificationTimeout'", TextView.class);
        target.bottomButtonLinear = finder.findRequiredViewAsType(source, R.id.bottom_button_linear, "field 'bottomButtonLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.companyName = null;
        target.companyAddress = null;
        target.companyOwner = null;
        target.companyTel = null;
        target.companyBusinessLicenseNo = null;
        target.companyType = null;
        target.companyLevel = null;
        target.companyBlastingQualificationNo = null;
        target.blastingQualificationTimeout = null;
        target.bottomButtonLinear = null;

        this.target = null;
    }
}
