/*
 * Fills a list of company approval cards from CompanyExamine records. Each card shows name,
 * address, owner, phone, license number and qualification number as they are. Coded fields are
 * turned into display text: the company type, the level from 1 to 4, and the qualification expiry
 * date. Every bind hides the bottom button area, so these cards are display-only. Building the
 * adapter also registers location updates through LocationUpdateListener. Rows are recycled
 * through a ViewHolder kept in each view's tag, and the examines list must be non-null.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.CompanyExamine;
import galrafen.com.blastbigdata.location.LocationUpdateListener;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.ArrayList;

public class ExamineBuyListAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Held by reference and read on every getCount, getItem and getView call.
     */
    private ArrayList<CompanyExamine> examines = null;

    private com.loopj.android.http.JsonHttpResponseHandler httpClient = null;

    public ExamineBuyListAdapter(Context context, ArrayList<CompanyExamine> examines) {
        this.context = context;
        this.examines = examines;
        // Each new adapter replaces the network-provider location listener registered before. The
        // listener uses no minimum time or distance between updates.
        LocationUpdateListener.requestUpdates(context);
    }

    @Override
    public int getCount() {
        return examines.size();
    }

    @Override
    public Object getItem(int position) {
        return examines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not identify rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CompanyExamine examine = examines.get(position);

        final ViewHolder holder;
        if (convertView != null) {
            // A recycled view already holds its ViewHolder, so no view lookup runs again.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.exmain_buy_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // These strings are set as they are, so a null from a getter shows as empty text.
        holder.companyName.setText(examine.getCompany_name());
        holder.companyAddress.setText(examine.getOrg_address());
        holder.companyOwner.setText(examine.getCompany_owner());
        holder.companyTel.setText(examine.getCompany_tel());
        holder.companyBusinessLicenseNo.setText(examine.getCompany_business_license_no());

        //企业性质
        if ("0".equals(examine.getCompany_type())) {
            // The match is exact: "0" shows 营业性 and "1" shows 非营业性.
            holder.companyType.setText("营业性");
        } else if ("1".equals(examine.getCompany_type())) {
            holder.companyType.setText("非营业性");
        } else {
            // Any other code, null included, clears the text so a recycled row keeps no old value.
            holder.companyType.setText("");
        }

        //企业等级
        if ("1".equals(examine.getCompany_level())) {
            // Codes "1" to "4" map to 一级 to 四级. For example, "3" gives 三级.
            holder.companyLevel.setText("一级");
        } else if ("2".equals(examine.getCompany_level())) {
            holder.companyLevel.setText("二级");
        } else if ("3".equals(examine.getCompany_level())) {
            holder.companyLevel.setText("三级");
        } else if ("4".equals(examine.getCompany_level())) {
            holder.companyLevel.setText("四级");
        } else {
            // Any other level, such as "0", "5" or null, shows 无.
            holder.companyLevel.setText("无");
        }

        holder.companyBlastingQualificationNo.setText(examine.getCompany_blasting_qualification_no());

        //爆破资质到期时间
        if (!"".equals(examine.getBlasting_qualification_timeout())) {
            // Only an exactly empty string shows 无. Any other value, null included, is passed to
            // DateUtil.formatDate.
            holder.blastingQualificationTimeout.setText(DateUtil.formatDate(examine.getBlasting_qualification_timeout()));
        } else {
            holder.blastingQualificationTimeout.setText("无");
        }

        //底部按钮不可见
        holder.bottomButtonLinear.setVisibility(View.GONE);

        // The bottom area is hidden on every bind, not only at inflation, because a recycled row
        // could come from elsewhere with it visible.
        return convertView;
    }

    /**
     * The type text goes into the view with id company_level, and the level text into the view
     * with id blasting_level.
     */
    class ViewHolder {

        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.company_address)
        TextView companyAddress;
        @BindView(R.id.company_owner)
        TextView companyOwner;
        @BindView(R.id.phone_number)
        TextView companyTel;
        @BindView(R.id.society_code)
        TextView companyBusinessLicenseNo;
        @BindView(R.id.company_level)
        TextView companyType;
        @BindView(R.id.blasting_level)
        TextView companyLevel;
        @BindView(R.id.blasting_quality_level_no)
        TextView companyBlastingQualificationNo;
        @BindView(R.id.blasting_quality_level_time)
        TextView blastingQualificationTimeout;
        @BindView(R.id.bottom_button_linear)
        LinearLayout bottomButtonLinear;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }

}
