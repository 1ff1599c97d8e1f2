/*
 * Lists ProjectListItem rows showing name, schedule, alarm count and engineers, and each row leads
 * to two screens. Tapping the alarm strip opens ProjectAlarmList with the project id, while
 * tapping elsewhere on the row opens ProjectDetail with the whole item. Rows are recycled through
 * the ViewHolder in the view tag, so each bind resets the colour, the texts and both listeners for
 * the current item.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.ProjectAlarmList;
import galrafen.com.blastbigdata.activity.ProjectDetail;
import galrafen.com.blastbigdata.bean.ProjectListItem;

import java.util.ArrayList;

public class ProjectListItemAdapter extends BaseAdapter {
    /**
     * Starts both screens; since no new-task flag is added to the intents, it is expected to be an
     * Activity context.
     */
    private Context context;
    private ArrayList<ProjectListItem> items = null;
    public ProjectListItemAdapter(Context context, ArrayList<ProjectListItem> items) {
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
        final ProjectListItem item = items.get(position);
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.activity_project_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // 报警数为0时显示正常颜色,否则显示异常颜色
        if ("0".equals(item.getAlarmCount())) {
            holder.alarmCountLinear.setBackgroundResource(R.color.normal_alarm_linear_color);
        } else {
            holder.alarmCountLinear.setBackgroundResource(R.color.abnormal_alarm_linear_color);
        }
        // Listeners are set on every bind so a recycled row opens the screens for its current
        // item, not the one it captured when first shown. Because the strip handles its own
        // clicks, a tap on it does not also reach the row listener.
        holder.alarmCountLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectAlarmList.class);
                Bundle bundle = new Bundle();
                // The alarm list receives only the id, under the key "projectId".
                bundle.putString("projectId", item.getProjectId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.complishPercent.setText(item.getSchedule());
        holder.projectName.setText(item.getProjectName());
        holder.alarmCount.setText(item.getAlarmCount());
        holder.engineer.setText(item.getEngineers());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectDetail.class);
                Bundle bundle = new Bundle();
                // The whole item goes under "projectListItem", which works because ProjectListItem
                // is Serializable.
                bundle.putSerializable("projectListItem", item);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder
    {
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.alarm_count)
        TextView alarmCount;
        @BindView(R.id.alarm_count_linear)
        LinearLayout alarmCountLinear;
        @BindView(R.id.complish_percent)
        TextView complishPercent;
        @BindView(R.id.engineer)
        TextView engineer;
        public ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }
    }
}
