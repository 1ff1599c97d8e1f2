/*
 * Lists the companies of one area, one row per Company, reusing the item_province_store layout to
 * show the company name and its storehouse count. The areaId given to the constructor is shared by
 * every row. A tap opens StoreActivity with the row's org id as companyId and that same areaId.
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
import galrafen.com.blastbigdata.bean.Company;

import java.util.ArrayList;

public class StoreCompanyGroupAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Company> companies = null;
	/**
	 * No setter exists, so every tap sends the area given at construction.
	 */
	private String areaId;
	public StoreCompanyGroupAdapter(Context context, ArrayList<Company> companies, String areaId) {
		this.context = context;
		this.companies = companies;
		this.areaId = areaId;
	}

	@Override
	public int getCount() {
		return companies.size();
	}

	@Override
	public Object getItem(int position) {
		return companies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Company company = companies.get(position);
		ViewHolder holder;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else {
			// In this adapter the layout's city_name view holds the company name.
			convertView = View.inflate(context, R.layout.item_province_store, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.comName.setText(company.getCompany_name());
		// A company with 3 storehouses shows 库房 3 个.
		holder.txt_storeNum.setText("库房 " + company.getStorehouseCount() + " 个");
		// Replaced on each bind so that a recycled row opens the company it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, StoreActivity.class);
				intent.putExtra("companyId", company.getOrg_id());
				intent.putExtra("areaId", areaId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.city_name)
		TextView comName;
		@BindView(R.id.txt_store)
		TextView txt_storeNum;
		public ViewHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}
}
