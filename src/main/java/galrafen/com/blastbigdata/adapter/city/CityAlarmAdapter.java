/*
 * Supplies an AdapterView with one row per ProvinceAlarms entry, showing the area name next to its
 * getAlarmCount and getUntreatedalarmCount values. Tapping anywhere on a row opens
 * AlarmCompanyGroupActivity for that row's area. getView inflates a row only when no recycled
 * convertView is offered, and otherwise reuses the ViewHolder kept in the view's tag.
 */
package galrafen.com.blastbigdata.adapter.city;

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

public class CityAlarmAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The list is held by reference and must be non-null, because getCount and getView index it
	 * directly.
	 */
	private ArrayList<ProvinceAlarms> items = null;

	public CityAlarmAdapter(Context context, ArrayList<ProvinceAlarms> items) {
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
		final ProvinceAlarms item = items.get(position);
		ViewHolder holder;
		// A recycled row already carries the holder stored by setTag below. Without that tag,
		// getTag would return null and the text updates would fail.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context,
					R.layout.province_alarm_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.cityName.setText(item.getArea());
		// Each label is a fixed prefix, the count and a fixed suffix. For example, a count of 4
		// gives prefix + " 4 " + suffix.
		holder.allAlarmCount.setText("\u5df2\u5904\u7406\u9884\u8b66 " + item.getAlarmCount() + " \u8d77");
		holder.unhandledAlarmCount.setText("\u672a\u5904\u7406\u9884\u8b66 "
				+ item.getUntreatedalarmCount() + " \u8d77");
		// The listener is replaced on every call because a recycled view may have shown another
		// item. The captured final item makes a tap send the areaId of the row now shown.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						AlarmCompanyGroupActivity.class);
				intent.putExtra("areaId", item.getAreaid());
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
