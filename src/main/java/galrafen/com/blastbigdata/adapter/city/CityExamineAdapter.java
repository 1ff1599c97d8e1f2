/*
 * Lists one row per ProvinceReview area with its getReviewCount and getUntreatedreviewCount
 * totals. Both tap regions of a row open ExamineList for that area and differ only in the
 * handleState extra they pass. Row views are inflated from province_review_list_item only when
 * none is recycled, and they are reused through the ViewHolder held in their tag.
 */
package galrafen.com.blastbigdata.adapter.city;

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
import galrafen.com.blastbigdata.activity.province.ExamineList;
import galrafen.com.blastbigdata.bean.ProvinceReview;

import java.util.ArrayList;

public class CityExamineAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ProvinceReview> items = null;

	public CityExamineAdapter(Context context, ArrayList<ProvinceReview> items) {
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
	public View getView(int position, View convertView, final ViewGroup parent) {
		final ProvinceReview item = items.get(position);
		ViewHolder holder;
		// Reusing the tagged holder skips inflation and lookups. Without the setTag below, getTag
		// would return null and the label updates would fail.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context,
					R.layout.province_review_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.cityName.setText(item.getArea());
		// Each label is a fixed prefix, the count and a fixed suffix. For example, getReviewCount
		// 7 gives prefix + " 7 " + suffix.
		holder.allAlarmCount
				.setText("\u5df2\u5904\u7406\u5ba1\u6279\u9879 " + item.getReviewCount() + " \u8d77");
		holder.unhandledAlarmCount.setText("\u672a\u5904\u7406\u5ba1\u6279\u9879 "
				+ item.getUntreatedreviewCount() + " \u8d77");

		// Both listeners are set anew on every getView so that a recycled row's handlers capture
		// the item now shown, not the one it showed before.
		holder.allAlarmRelativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ExamineList.class);
				Bundle bundle = new Bundle();
				bundle.putString("areaId", item.getAreaid());
				// The first region sends handleState "0" and the second region sends "1".
				// ExamineList is therefore started with the same areaId and one of these two
				// values.
				bundle.putString("handleState", "0");
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		holder.unhandledAlarmRelativeLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent2 = new Intent(context, ExamineList.class);
						Bundle bundle = new Bundle();
						bundle.putString("areaId", item.getAreaid());
						bundle.putString("handleState", "1");
						intent2.putExtras(bundle);
						context.startActivity(intent2);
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
