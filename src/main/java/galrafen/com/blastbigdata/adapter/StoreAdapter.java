/*
 * Fills a list with one row per StoreInfo, putting the storehouse name and id into the
 * my_clickable_rl_item layout. Each row keeps its ViewHolder as its view tag. When the list passes
 * a row back for reuse, getView only refreshes the two texts instead of inflating and binding
 * again.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.StoreInfo;

import java.util.ArrayList;

/**
 * Shows each StoreInfo's name and id in a row. No click handler is set here.
 */
public class StoreAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list, so a null argument makes
	 * getCount throw NullPointerException.
	 */
	private ArrayList<StoreInfo> stores = new ArrayList<>();
	public StoreAdapter(Context context, ArrayList<StoreInfo> stores) {
		this.context = context;
		this.stores = stores;
	}
	@Override
	public int getCount() {
		return stores.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem always yields null and getItemId always yields 0, so list callbacks cannot get a
		// row's StoreInfo through them.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final StoreInfo store = stores.get(position);
		ViewHolder holder;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else {
			convertView = View.inflate(context, R.layout.my_clickable_rl_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.name.setText(store.getStorehouse_name());
		holder.id.setText(store.getStorehouse_id());
		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.tv_item_name)
		TextView name;
		@BindView(R.id.tv_item_id)
		TextView id;

		public ViewHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}
}
