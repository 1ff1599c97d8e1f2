/*
 * Shows one row per area with storehouse and on-site check counts, and opens CountyCheckActivity
 * for that area on tap. It inflates the same row layout as ProvinceExamineAdapter, so the views
 * named for alarms carry check counts here. Rows are reused through the ViewHolder in the view tag
 * and rewritten in full on each bind.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.province.CountyCheckActivity;
import galrafen.com.blastbigdata.bean.ProvinceCheck;

import java.util.ArrayList;

public class ProvinceCheckAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProvinceCheck> items = null;
    public ProvinceCheckAdapter(Context context, ArrayList<ProvinceCheck> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener below can capture this row's check.
        final ProvinceCheck check = items.get(position);
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.province_review_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.cityName.setText(check.getArea());
        // Storehouse line: with 3 checked and 1 unchecked it reads "库房检查 3 件,未检查 1 件" (storehouse
        // checks 3, unchecked 1).
        holder.allAlarmCount.setText("库房检查 " + check.getsCheckNum() + " 件,未检查 " + check.getsUncheckNum() + " 件");
        // On-site line, built the same way from getpCheckNum and getpUncheckNum.
        holder.unhandledAlarmCount.setText("现场检查 " + check.getpCheckNum() + " 件,未检查" + check.getpUncheckNum() + " 件");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CountyCheckActivity.class);
                // putExtra stores "areaId" in the intent's extras just as a Bundle passed to
                // putExtras would.
                intent.putExtra("areaId", check.getAreaid());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder
    {
        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.all_alarm_count)
        TextView allAlarmCount;
        @BindView(R.id.unhandled_alarm_count)
        TextView unhandledAlarmCount;
        @BindView(R.id.all_alarm_rl)
        RelativeLayout allAlarmRelativeLayout;
        @BindView(R.id.unhandled_alarm_rl)
        RelativeLayout unhandledAlarmRelativeLayout;
        public ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }
    }
}
