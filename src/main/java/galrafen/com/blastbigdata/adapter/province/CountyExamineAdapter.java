/*
 * Backs a list of per-area approval summaries. Each ProvinceReview row shows the area name, a
 * processed count and an unprocessed count. Unlike the other county lists, taps are caught on the
 * two count rows rather than on the whole item. Each count row opens the ExamineList activity in
 * the activity.province package with the area id and a handleState flag that tells which half was
 * tapped. Views are recycled through a tagged ViewHolder, and the reviews list must be non-null.
 */
package galrafen.com.blastbigdata.adapter.province;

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
import galrafen.com.blastbigdata.bean.ProvinceReview;

import java.util.ArrayList;

public class CountyExamineAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProvinceReview> reviews = null;

    public CountyExamineAdapter(Context context, ArrayList<ProvinceReview> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProvinceReview review = reviews.get(position);
        final ViewHolder holder;
        if (convertView != null) {
            // A recycled view carries the holder set when it was inflated, so its child views are
            // reused directly.
            holder = (ViewHolder) convertView.getTag();
        } else {
            // This uses the same layout as the check list, so the two adapters share the holder
            // ids.
            convertView = View.inflate(context, R.layout.province_review_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.cityName.setText(review.getArea());
        // For example, a reviewCount of 4 gives "已处理审批项 4 起".
        holder.allAlarmCount.setText("已处理审批项 " + review.getReviewCount() + " 起");
        holder.unhandledAlarmCount.setText("未处理审批项 " + review.getUntreatedreviewCount() + " 起");
        // The listener is attached to the processed-count row, not to convertView, so taps outside
        // the two count rows do nothing. It is replaced on each bind so it captures this
        // position's review.
        holder.allAlarmRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, galrafen.com.blastbigdata.activity.province.ExamineList.class);
                Bundle bundle = new Bundle();
                bundle.putString("areaId", review.getAreaid());
                // The processed row sends handleState "0"; the unprocessed row below sends "1".
                // The receiving screen can only tell the two taps apart by this value.
                bundle.putString("handleState", "0");

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.unhandledAlarmRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, galrafen.com.blastbigdata.activity.province.ExamineList.class);
                Bundle bundle = new Bundle();
                bundle.putString("areaId", review.getAreaid());
                // This is the unprocessed half, so it sends "1" with the same area id.
                bundle.putString("handleState", "1");

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Binds the name view, both count texts and both clickable count rows once per inflated item.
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
