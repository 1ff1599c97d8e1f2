/*
 * Fills a list widget with one row per CompanyExamine record, inflating activity_enterprise_item
 * rows and setting their text views from the record's getters. getView reuses a recycled row when
 * it is given one and reads that row's holder from the view tag. Otherwise it inflates a new row
 * and stores a fresh ViewHolder in its tag. Type and level codes become fixed labels, and the
 * qualification timeout becomes a formatted date. The list passed to the constructor is stored by
 * reference, and the count and items are read from it directly.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.CompanyExamine;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class EnterpriseListAdapter extends BaseAdapter {

    /**
     * Stored as passed in. getCount, getItem and getView all read it, so a null list makes each of
     * them throw NullPointerException.
     */
    private ArrayList<CompanyExamine> enterprises = null;

    private Context context;

    public EnterpriseListAdapter(Context context, ArrayList<CompanyExamine> enterprises) {
        this.context = context;
        this.enterprises = enterprises;
    }

    @Override
    public int getCount() {
        return enterprises.size();
    }

    @Override
    public Object getItem(int position) {
        return enterprises.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the rows carry no distinct ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Position must lie in 0 to getCount()-1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        CompanyExamine enterprise = enterprises.get(position);
        if (convertView != null) {
            // A recycled row already holds its ViewHolder in the tag set below, so its child views
            // are not looked up again.
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with no parent view, so the layout root's own layout parameters are not
            // resolved against the list.
            convertView = View.inflate(context, R.layout.activity_enterprise_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Every field is set on each call because a recycled row still shows the text of the
        // record it held before.
        viewHolder.enterpriseName.setText(enterprise.getCompany_name());
        viewHolder.enterpriseAddress.setText(enterprise.getOrg_address());
        // Only type codes "0" and "1" set a label. Any other value clears the text.
        if ("0".equals(enterprise.getCompany_type())) {
            viewHolder.companyType.setText("营业性");
        } else if ("1".equals(enterprise.getCompany_type())) {
            viewHolder.companyType.setText("非营业性");
        } else {
            viewHolder.companyType.setText("");
        }
        // Level codes "1" to "5" each pick a label. Unlisted codes clear the text.
        if ("1".equals(enterprise.getCompany_level())) {
            viewHolder.companyLevel.setText("一级爆破资质");
        } else if ("2".equals(enterprise.getCompany_level())) {
            viewHolder.companyLevel.setText("二级爆破资质");
        } else if ("3".equals(enterprise.getCompany_level())) {
            viewHolder.companyLevel.setText("三级爆破资质");
        } else if ("4".equals(enterprise.getCompany_level())) {
            viewHolder.companyLevel.setText("四级爆破资质");
        } else if ("5".equals(enterprise.getCompany_level())) {
            viewHolder.companyLevel.setText("无级别");
        } else {
            viewHolder.companyLevel.setText("");
        }
        viewHolder.companyBusinessLicenseNo.setText(enterprise.getCompany_business_license_no());
        viewHolder.companyOwner.setText(enterprise.getCompany_owner());
        viewHolder.companyTel.setText(enterprise.getCompany_tel());
        viewHolder.qualificationNo.setText(enterprise.getCompany_blasting_qualification_no());
        // The timeout must be epoch milliseconds as a decimal string. An empty string clears the
        // date, while null or non-digits make parseLong throw NumberFormatException.
        if (!"".equals(enterprise.getBlasting_qualification_timeout())) {
            viewHolder.expireDate.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(enterprise.getBlasting_qualification_timeout()))));
        } else {
            viewHolder.expireDate.setText("");
        }

        return convertView;
    }

    /**
     * Groups the row's text views. ButterKnife fills each field from its layout id when the
     * constructor runs.
     */
    class ViewHolder {

        @BindView(R.id.enterprise_name)
        TextView enterpriseName;

        @BindView(R.id.enterprise_address)
        TextView enterpriseAddress;

        @BindView(R.id.company_level)
        TextView companyLevel;

        @BindView(R.id.company_type)
        TextView companyType;

        @BindView(R.id.company_business_license_no)
        TextView companyBusinessLicenseNo;

        @BindView(R.id.company_owner)
        TextView companyOwner;

        @BindView(R.id.company_tel)
        TextView companyTel;

        @BindView(R.id.blasting_qualification_no)
        TextView qualificationNo;

        @BindView(R.id.expire_date)
        TextView expireDate;

        public ViewHolder(View view) {

            // Until this call the annotated fields are null. It binds them to the matching views
            // inside the given row.
            ButterKnife.bind(this, view);
        }
    }
}
