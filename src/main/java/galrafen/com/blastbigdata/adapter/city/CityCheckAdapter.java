/*
 * Lists one row per ProvinceCheck area with two pairs of counts: getsCheckNum/getsUncheckNum and
 * getpCheckNum/getpUncheckNum. Each half of a row is its own tap target. The first region starts
 * StoreCheckList and the second starts ProjectCheckList, and both pass the row's areaId in a
 * Bundle. Rows are inflated from province_review_list_item only when none is recycled, and they
 * are reused through the ViewHolder in their tag.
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
import galrafen.com.blastbigdata.activity.province.ProjectCheckList;
import galrafen.com.blastbigdata.activity.province.StoreCheckList;
import galrafen.com.blastbigdata.bean.ProvinceCheck;

import java.util.ArrayList;

public class CityCheckAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must be non-null; getCount calls size on it and getView reads it by position.
	 */
	private ArrayList<ProvinceCheck> items = null;

	public CityCheckAdapter(Context context, ArrayList<ProvinceCheck> items) {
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
		final ProvinceCheck item = items.get(position);
		ViewHolder holder;
		// A recycled row reuses the holder stored by setTag below, so the row is neither inflated
		// nor looked up again.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context,
					R.layout.province_review_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.cityName.setText(item.getArea());
		// With getsCheckNum 3 and getsUncheckNum 1, the first label reads fixed text, 3, more
		// fixed text, 1 and a closing suffix. The second label follows the same pattern with the p
		// counts.
		holder.allAlarmCount.setText("\u5e93\u623f\u68c0\u67e5 " + item.getsCheckNum() + " \u4ef6,\u672a\u68c0\u67e5 "
				+ item.getsUncheckNum() + " \u4ef6");
		holder.unhandledAlarmCount.setText("\u73b0\u573a\u68c0\u67e5 " + item.getpCheckNum()
				+ " \u4ef6,\u672a\u68c0\u67e5" + item.getpUncheckNum() + " \u4ef6");
		// Listeners go on the two relative layouts rather than the whole row so that each region
		// starts a different activity. They are reset on every call so a recycled row never keeps
		// the areaId of an earlier item.
		holder.allAlarmRelativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, StoreCheckList.class);
				Bundle bundle = new Bundle();
				bundle.putString("areaId", item.getAreaid());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		holder.unhandledAlarmRelativeLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent2 = new Intent(context,
								ProjectCheckList.class);
						Bundle bundle = new Bundle();
						bundle.putString("areaId", item.getAreaid());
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
