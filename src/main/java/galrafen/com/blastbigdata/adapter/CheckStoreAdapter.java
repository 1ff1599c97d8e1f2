/*
 * Lists areas with their storehouse counts, one row per ProvinceStore. A tap sends the user to
 * StoreActivity02 or to StoreCompanyGroupActivity for that area. getView recycles rows through the
 * tag-held ViewHolder and re-installs the row click listener on every bind, so the listener refers
 * to the store now shown.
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
import galrafen.com.blastbigdata.activity.StoreActivity02;
import galrafen.com.blastbigdata.activity.company.StoreCompanyGroupActivity;
import galrafen.com.blastbigdata.bean.ProvinceStore;

import java.util.ArrayList;

public class CheckStoreAdapter extends BaseAdapter{
	private ArrayList<ProvinceStore> provinceStores = null;
	private Context context;
	
	public CheckStoreAdapter(Context context,ArrayList<ProvinceStore> provinceStores){
		this.context 	= context;
		this.provinceStores = provinceStores;
	}
	
	@Override
	public int getCount() {
		return provinceStores.size();
	}

	@Override
	public Object getItem(int position) {
		return provinceStores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// final so the click listener below can capture this row's store.
		final ProvinceStore store = (ProvinceStore)provinceStores.get(position);
		ViewHolder holder;
		if(convertView!=null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.item_province_store, null);
			holder = new ViewHolder(convertView);
            convertView.setTag(holder);
		}

        holder.cityName.setText(store.getArea());

        // A storehouseCount of 12 shows 库房 12 个.
        holder.txt_store.setText("库房 "+ store.getStorehouseCount() + " 个");

        // The type string is parsed only when the row is tapped, so a value that is not a decimal
        // integer throws NumberFormatException at click time, not while binding. Type 3 opens
        // StoreCompanyGroupActivity, and any other value, such as 1, opens StoreActivity02. Both
        // receive the area id as the "areaId" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通过type判断跳转进企业还是进库房
                int type = Integer.parseInt(store.getType());
                //点击对应跳转进库房
                if (type != 3) {
                    Intent intent = new Intent(context, StoreActivity02.class);
                    intent.putExtra("areaId", store.getAreaid());
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, StoreCompanyGroupActivity.class);
                    intent.putExtra("areaId", store.getAreaid());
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
		
		public ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}
}
