/*
 * Binds eleven TextViews of one purchase-review row onto the ExamineBuyListAdapter holder and
 * clears them in unbind. Four fields read from ids whose names differ from the field names, so the
 * pairing is set by the ids passed here, not by naming. The order of calls is construction, then
 * at most one unbind.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class ExamineBuyViewHolderBinding<T extends ExamineBuyListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. A missing id or a view that is not a TextView makes ButterKnife
   * throw, with the quoted field name in the message.
   */
  public ExamineBuyViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.companyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyAddress = finder.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", TextView.class);
    target.companyOwner = finder.findRequiredViewAsType(source, R.id.company_owner, "field 'companyOwner'", TextView.class);
    // companyTel comes from phone_number and companyBusinessLicenseNo from society_code, so
    // changing those layout ids means changing these lines.
    target.companyTel = finder.findRequiredViewAsType(source, R.id.phone_number, "field 'companyTel'", TextView.class);
    target.companyBusinessLicenseNo = finder.findRequiredViewAsType(source, R.id.society_code, "field 'companyBusinessLicenseNo'", TextView.class);
    // companyType is filled from company_level and companyLevel from blasting_level. The ids do
    // not match the field names, so keep this pairing when editing either side.
    target.companyType = finder.findRequiredViewAsType(source, R.id.company_level, "field 'companyType'", TextView.class);
    target.companyLevel = finder.findRequiredViewAsType(source, R.id.blasting_level, "field 'companyLevel'", TextView.class);
    target.companyBlastingQualificationNo = finder.findRequiredViewAsType(source, R.id.blasting_quality_level_no, "field 'companyBlastingQualificationNo'", TextView.class);
    target.blastingQualificationTimeout = finder.findRequiredViewAsType(source, R.id.blasting_quality_level_time, "field 'blastingQualificationTimeout'", TextView.class);
    // The agree and disagree controls are bound as TextViews, so the layout views behind these ids
    // must be TextViews or subclasses of it.
    target.companyAgree = finder.findRequiredViewAsType(source, R.id.company_agree, "field 'companyAgree'", TextView.class);
    target.companyDisagree = finder.findRequiredViewAsType(source, R.id.company_disagree, "field 'companyDisagree'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind, because the first call left target null.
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
    target.companyAgree = null;
    target.companyDisagree = null;

    // Clearing target ends the binding, and any later unbind throws above.
    this.target = null;
  }
}
