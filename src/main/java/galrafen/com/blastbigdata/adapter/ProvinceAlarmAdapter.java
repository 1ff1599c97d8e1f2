/*
 * Shows one row per area with its handled and unhandled alarm counts, and opens
 * CountyAlarmActivity for that area when the row is tapped. Rows are reused through the ViewHolder
 * kept in the view tag, and each bind rewrites all three texts and the click listener for the
 * current area.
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
import galrafen.com.blastbigdata.activity.province.CountyAlarmActivity;
import galrafen.com.blastbigdata.bean.ProvinceAlarms;

import java.util.ArrayList;

public class ProvinceAlarmAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProvinceAlarms> items = null;
    public ProvinceAlarmAdapter(Context context, ArrayList<ProvinceAlarms> items) {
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
        // Declared final so the click listener below can capture the alarm of this bind.
        final ProvinceAlarms alarm = items.get(position);
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.province_alarm_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.cityName.setText(alarm.getArea());
        // Counts are concatenated as they are: an alarm count of 5 gives "已处理预警 5 起" (handled
        // alarms: 5), and a null count prints the word null.
        holder.allAlarmCount.setText("已处理预警 " + alarm.getAlarmCount() + " 起");
        holder.unhandledAlarmCount.setText("未处理预警 " + alarm.getUntreatedalarmCount() + " 起");
        // Replaced on each bind so a recycled row opens the county list for the area it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CountyAlarmActivity.class);
                Bundle bundle = new Bundle();
                // CountyAlarmActivity gets the area under "areaId"; the area's display name is not
                // passed.
                bundle.putString("areaId", alarm.getAreaid());
                intent.putExtras(bundle);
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
