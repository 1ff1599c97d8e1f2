/*
 * Shows a list of Alarms rows, each with a title and a multi-line message, and opens a detail
 * screen when a row is tapped. getView recycles rows through the ViewHolder in the view tag. At
 * click time it picks the detail activity from the alarm's type and passes the whole alarm as a
 * Serializable extra under "alarmItem". A row whose alarm id is the empty string gets no click
 * handling.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.AlarmDetail;
import galrafen.com.blastbigdata.activity.AlarmOverCapacityDetail;
import galrafen.com.blastbigdata.activity.AlarmRefundOvertimeDetail;
import galrafen.com.blastbigdata.activity.AlarmWrongAddressDetail;
import galrafen.com.blastbigdata.bean.Alarms;

import java.util.ArrayList;

public class AlarmsListAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read the caller's list live on each call.
     */
    private ArrayList<Alarms> alarms = null;
    private Context context;
    
    public AlarmsListAdapter(Context context, ArrayList<Alarms> alarms) {
        this.context    = context;
        this.alarms     = alarms;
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
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Alarms alarm=alarms.get(position);
        ViewHolder holder;
        if(convertView!=null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            convertView = View.inflate(context, R.layout.alarm_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.alarmTitle.setText(alarm.getTitle());

        // Each # in the content becomes a line break, so "a#b#c" is shown on three lines.
        String content=alarm.getContent().replace("#", "\n");
        holder.alarmMessage.setText(content);
        
        // Only an empty-string id disables the click. "".equals(null) is false, so a null id still
        // gets a listener.
        if (!"".equals(alarm.getAlarm_id())) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type is read when the row is tapped, not when it is bound. 10 opens
                    // AlarmRefundOvertimeDetail, 11 opens AlarmWrongAddressDetail, and 2 or 4
                    // opens AlarmOverCapacityDetail. Any other value, such as 3, opens
                    // AlarmDetail. Every branch sends the same "alarmItem" extra.
                    if (alarm.getAlarm_type()==10) {
                        Intent intent = new Intent(context, AlarmRefundOvertimeDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("alarmItem", alarm);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else if(alarm.getAlarm_type()==11){
                        Intent intent = new Intent(context, AlarmWrongAddressDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("alarmItem", alarm);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else if(alarm.getAlarm_type()==2 || alarm.getAlarm_type()==4){
                        Intent intent = new Intent(context, AlarmOverCapacityDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("alarmItem", alarm);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, AlarmDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("alarmItem", alarm);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // a recycled row must not keep the listener of a previous alarm
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Caches the two text views of alarm_list_item so that a recycled row skips the view lookups.
     */
    class ViewHolder {
        @BindView(R.id.alarm_title)
        TextView alarmTitle;
        @BindView(R.id.alarm_content)
        TextView alarmMessage;

        public ViewHolder(View view) {
            // ButterKnife fills the @BindView fields from this row's view hierarchy.
            ButterKnife.bind(this, view);
        }
    }
}
