/*
 * Looks up nine TextViews in one enterprise list row through ButterKnife's Finder and stores them
 * on the adapter's ViewHolder. unbind later sets the same fields back to null. The constructor
 * must run before unbind, and unbind can succeed only once, because it clears the held target.
 */
package galrafen.com.blastbigdata.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import galrafen.com.blastbigdata.R;

public class EnterpriseListViewHolderBinding<T extends EnterpriseListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and its guard tests for that null
   * to detect a second call.
   */
  protected T target;

  /**
   * Each lookup is required. If source lacks the id, or the view there is not a TextView,
   * ButterKnife throws and names the quoted field in its message, so a layout missing any of these
   * ids stops construction.
   */
  public EnterpriseListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.enterpriseName = finder.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", TextView.class);
    target.enterpriseAddress = finder.findRequiredViewAsType(source, R.id.enterprise_address, "field 'enterpriseAddress'", TextView.class);
    target.companyType = finder.findRequiredViewAsType(source, R.id.company_type, "field 'companyType'", TextView.class);
    target.companyLevel = finder.findRequiredViewAsType(source, R.id.company_level, "field 'companyLevel'", TextView.class);
    target.companyBusinessLicenseNo = finder.findRequiredViewAsType(source, R.id.company_business_license_no, "field 'companyBusinessLicenseNo'", TextView.class);
    target.companyOwner = finder.findRequiredViewAsType(source, R.id.company_owner, "field 'companyOwner'", TextView.class);
    target.companyTel = finder.findRequiredViewAsType(source, R.id.company_tel, "field 'companyTel'", TextView.class);
    // qualificationNo is read from the view with id blasting_qualification_no, not from one named
    // after the field.
    target.qualificationNo = finder.findRequiredViewAsType(source, R.id.blasting_qualification_no, "field 'qualificationNo'", TextView.class);
    target.expireDate = finder.findRequiredViewAsType(source, R.id.expire_date, "field 'expireDate'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind reaches here with a null target and fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.enterpriseName = null;
    target.enterpriseAddress = null;
    target.companyType = null;
    target.companyLevel = null;
    target.companyBusinessLicenseNo = null;
    target.companyOwner = null;
    target.companyTel = null;
    target.qualificationNo = null;
    target.expireDate = null;

    // Dropping the reference lets the holder be collected and marks this binding as used up.
    this.target = null;
  }
}
