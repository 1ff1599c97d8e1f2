/*
 * Backs a list of per-area alarm summaries. Each ProvinceAlarms row shows the area name with its
 * handled and unhandled alarm counts, and tapping a row whose type is "3" opens
 * AlarmCompanyGroupActivity for that area. Rows are recycled through a ViewHolder kept in each
 * view's tag. The list is read directly on every call, so it must be non-null.
 */
package galrafen.com.blastbigdata.adapter.province;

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
import galrafen.com.blastbigdata.activity.AlarmCompanyGroupActivity;
import galrafen.com.blastbigdata.bean.ProvinceAlarms;

import java.util.ArrayList;

public class CountyAlarmAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and not copied, so later changes the caller makes to this list are what
     * the adapter reads.
     */
    private ArrayList<ProvinceAlarms> alarms = null;

    public CountyAlarmAdapter(Context context, ArrayList<ProvinceAlarms> alarms) {
        this.context = context;
        this.alarms = alarms;
    }

    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ProvinceAlarms alarm = alarms.get(position);

        final ViewHolder holder;
        // A recycled view already carries the holder set below, so its child views are reused
        // without another lookup.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.province_alarm_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.cityName.setText(alarm.getArea());
        holder.allAlarmCount.setText("已处理预警 " + alarm.getAlarmCount() + " 起");
        holder.unhandledAlarmCount.setText("未处理预警 " + alarm.getUntreatedalarmCount() + " 起");

        // The listener is replaced on every bind so it captures the alarm at this position, not
        // the one the recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rows of any other type, null included, ignore the tap.
                if("3".equals(alarm.getType())) {
                    Intent intent = new Intent(context, AlarmCompanyGroupActivity.class);
                    intent.putExtra("areaId", alarm.getAreaid());
                    context.startActivity(intent);
                }

            }
        });

        return convertView;
    }

    /**
     * Fields are looked up once per inflated row; each id must exist in province_alarm_list_item.
     */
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

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }

}
