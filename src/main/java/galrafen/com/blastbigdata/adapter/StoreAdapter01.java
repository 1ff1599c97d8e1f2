/*
 * Lists one row per ProvinceStore with the area name and a storehouse count, and opens a store
 * screen when a row is tapped. getView reuses the ViewHolder tagged on a recycled row, or inflates
 * item_province_store and tags a new holder. On a tap the area's type is parsed: 3 opens
 * StoreActivity and any other integer opens StoreActivity02. Both carry the area id as the areaId
 * extra.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.StoreActivity;
import galrafen.com.blastbigdata.activity.StoreActivity02;
import galrafen.com.blastbigdata.bean.ProvinceStore;

import java.util.ArrayList;

public class StoreAdapter01 extends BaseAdapter {
	private Context context;
	private ArrayList<ProvinceStore> areas = null;
	public StoreAdapter01(Context context, ArrayList<ProvinceStore> areas) {
		this.context = context;
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ProvinceStore area = areas.get(position);
		ViewHolder holder;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else {
			convertView = View.inflate(context, R.layout.item_province_store, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.cityName.setText(area.getArea());
		// For a count of 5 the label reads 库房 5 个.
		holder.txt_store.setText("库房 " + area.getStorehouseCount() + " 个");
		// A fresh listener is set on every call and replaces the one from the row's previous use,
		// so a recycled row opens the area it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A type that is not integer text makes parseInt throw NumberFormatException when
				// the row is tapped.
				if(Integer.parseInt(area.getType()) != 3){
					Intent intent = new Intent(context, StoreActivity02.class);
					intent.putExtra("areaId", area.getAreaid());
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context, StoreActivity.class);
					intent.putExtra("areaId", area.getAreaid());
					context.startActivity(intent);
				}

			}
		});
		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.city_name)
		TextView cityName;
		@BindView(R.id.txt_store)
		TextView txt_store;

		public ViewHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}
}
