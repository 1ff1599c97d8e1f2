/*
 * Shows one row per area with handled and unhandled review counts, and opens CountyExamineActivity
 * for that area on tap. It shares the province_review_list_item layout with ProvinceCheckAdapter,
 * so the views named for alarms show review counts. The ViewHolder in the view tag lets recycled
 * rows skip view lookups, and every bind rewrites the texts and the listener.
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
import galrafen.com.blastbigdata.activity.province.CountyExamineActivity;
import galrafen.com.blastbigdata.bean.ProvinceReview;

import java.util.ArrayList;

public class ProvinceExamineAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProvinceReview> items = null;
    public ProvinceExamineAdapter(Context context, ArrayList<ProvinceReview> items) {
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
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProvinceReview review = items.get(position);
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.province_review_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.cityName.setText(review.getArea());
        // A review count of 2 gives "已处理审批项 2 起" (handled approvals: 2); the unhandled line below
        // is built the same way.
        holder.allAlarmCount.setText("已处理审批项 " + review.getReviewCount() + " 起");
        holder.unhandledAlarmCount.setText("未处理审批项 " + review.getUntreatedreviewCount() + " 起");
        // Set on each bind because a recycled row would otherwise open the area of the review it
        // first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CountyExamineActivity.class);
                Bundle bundle = new Bundle();
                // Only the area id is passed, under "areaId".
                bundle.putString("areaId", review.getAreaid());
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
