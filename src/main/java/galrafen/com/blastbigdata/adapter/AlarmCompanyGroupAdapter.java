/*
 * Supplies an AdapterView with one row per AlarmCompany, showing the company name and two alert
 * counts. getView reuses a recycled row through the ViewHolder kept in its tag, refills the text,
 * and installs two click listeners that open AlarmList for that company. The areaId given to the
 * constructor goes unchanged into every AlarmList launch, together with the company's org id and a
 * handleState flag.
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
import galrafen.com.blastbigdata.activity.province.AlarmList;
import galrafen.com.blastbigdata.bean.AlarmCompany;

import java.util.ArrayList;

public class AlarmCompanyGroupAdapter extends BaseAdapter {
    /**
     * Held by reference and not copied: getCount and getView read it on each call, so edits the
     * caller makes to this list are seen on the next call.
     */
    private ArrayList<AlarmCompany> alarmCompanies = null;
    private Context context;
    private String areaId;
    
    public AlarmCompanyGroupAdapter(Context context,ArrayList<AlarmCompany> alarmCompanies, String areaId) {
        this.context 	= context;
        this.alarmCompanies = alarmCompanies;
        this.areaId = areaId;
    }
    
    @Override
    public int getCount() {
        return alarmCompanies.size();
    }

    @Override
    public Object getItem(int position) {
        return alarmCompanies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // final so both anonymous click listeners below can capture this row's company; each
        // listener keeps the company it was created with.
        final AlarmCompany company = (AlarmCompany)alarmCompanies.get(position);
        ViewHolder holder;
        // A non-null convertView was inflated by this method earlier, so its tag is the ViewHolder
        // set below and the cast holds.
        if(convertView!=null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            convertView = View.inflate(context, R.layout.province_alarm_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.cityName.setText(company.getCompany_name());

        // The first line shows a count labelled as handled alerts; an alarmCount of 7 renders as
        // 已处理预警 7 起.
        holder.allAlarmCount.setText("已处理预警 " + company.getAlarmCount() + " 起");

        holder.unhandledAlarmCount.setText("未处理预警 " + company.getUntreatedalarmCount() + " 起");

        // Listeners are set on every call, not only on inflate, because a recycled row would
        // otherwise still open the company it showed before. This one opens AlarmList with
        // handleState "0"; the listener below is the same except that it sends "1".
        holder.allAlarmRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AlarmList.class);
                Bundle bundle = new Bundle();
                bundle.putString("companyId", company.getOrg_id());
                bundle.putString("handleState", "0");
                bundle.putString("areaId", areaId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.unhandledAlarmRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AlarmList.class);
                Bundle bundle = new Bundle();
                bundle.putString("companyId", company.getOrg_id());
                bundle.putString("handleState", "1");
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
