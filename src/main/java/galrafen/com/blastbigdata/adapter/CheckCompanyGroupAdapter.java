/*
 * Lists companies with their storehouse and on-site check tallies, one row per CheckCompany.
 * getView recycles rows through the ViewHolder in the tag and writes both tallies as text. It
 * wires the two halves of the row to separate screens, CheckStoreDetailActivity and
 * CheckProjectDetailActivity. Both screens receive the constructor's areaId and the company's org
 * id.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.province.CheckProjectDetailActivity;
import galrafen.com.blastbigdata.activity.province.CheckStoreDetailActivity;
import galrafen.com.blastbigdata.bean.CheckCompany;

import java.util.ArrayList;

public class CheckCompanyGroupAdapter extends BaseAdapter {
    /**
     * Held by reference; size and rows are read from the caller's list on every call.
     */
    private ArrayList<CheckCompany> checkCompanies = null;
    private Context context;
    private String areaId;

    
    public CheckCompanyGroupAdapter(Context context,ArrayList<CheckCompany> checkCompanies, String areaId) {
        this.context 	= context;
        this.checkCompanies = checkCompanies;
        this.areaId = areaId;
    }
    
    @Override
    public int getCount() {
        return checkCompanies.size();
    }

    @Override
    public Object getItem(int position) {
        return checkCompanies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // final so the two anonymous listeners below capture this row's company.
        final CheckCompany company = (CheckCompany)checkCompanies.get(position);
        ViewHolder holder;
        if(convertView!=null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            // The ids bound in ViewHolder must exist in province_review_list_item, because
            // ButterKnife's required bindings fail otherwise.
            convertView = View.inflate(context, R.layout.province_review_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.cityName.setText(company.getCompany_name());

        // With scheckNum 5 and sUnCheckNum 2 this shows 库房检查 5 件,未检查 2 件. The allAlarm* fields
        // hold the storehouse tally here.
        holder.allAlarmCount.setText("库房检查 "+ company.getScheckNum() + " 件," + "未检查 "+company.getsUnCheckNum()+" 件");

        // With pcheckNum 4 and pUnCheckNum 3 this shows 现场检查 4 件,未检查3 件.
        holder.unhandledAlarmCount.setText("现场检查 "+ company.getPcheckNum() + " 件," + "未检查"+company.getpUnCheckNum()+" 件");
        
        // Reset on every bind so that a recycled row opens the company now shown, not the one it
        // held before. The storehouse half opens CheckStoreDetailActivity.
        holder.allAlarmRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CheckStoreDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("areaId", areaId);
                bundle.putString("companyId", company.getOrg_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // The on-site half carries the same two extras; only the target activity differs.
        holder.unhandledAlarmRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳转到现场检查详情页面
                Intent intent = new Intent(context, CheckProjectDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("companyId", company.getOrg_id());
                bundle.putString("areaId", areaId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    
    class ViewHolder {
        @BindView(R.id.city_name)
        TextView cityName;

        @BindView(R.id.all_alarm_rl)
        RelativeLayout allAlarmRelativeLayout;
        @BindView(R.id.all_alarm_count)
        TextView allAlarmCount;
        @BindView(R.id.unhandled_alarm_rl)
        RelativeLayout unhandledAlarmRelativeLayout;
        @BindView(R.id.unhandled_alarm_count)
        TextView unhandledAlarmCount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    
}
