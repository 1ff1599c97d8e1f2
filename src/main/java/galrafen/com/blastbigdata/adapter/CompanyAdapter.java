/*
 * Fills rows of my_clickable_rl_item with each Company's name and org id, reusing recycled rows
 * through the ViewHolder stored in the view tag. It only binds text and installs no click
 * handling.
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
import galrafen.com.blastbigdata.bean.Company;

import java.util.ArrayList;

public class CompanyAdapter extends BaseAdapter {
		/**
		 * The constructor replaces this empty list with its argument, so the adapter then reads
		 * the caller's list directly.
		 */
		private ArrayList<Company> companies=new ArrayList<>();
		private Context context;
		public CompanyAdapter(Context context, ArrayList<Company> companies){
			this.context=context;
			this.companies=companies;
		}
		@Override
		public int getCount() {
			return companies.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Company company=companies.get(position);
			ViewHolder holder;
			// A recycled row keeps its holder in the tag, so view lookups happen only once for
			// each inflated row.
			if(convertView!=null){
				holder=(ViewHolder) convertView.getTag();
			}else{
				convertView=View.inflate(context, R.layout.my_clickable_rl_item, null);
				holder=new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			holder.name.setText(company.getCompany_name());
			holder.id.setText(company.getOrg_id());
			return convertView;
		}
		class ViewHolder{
			@BindView(R.id.tv_item_name)
			TextView name;
			@BindView(R.id.tv_item_id)
			TextView id;
			public ViewHolder(View view){
				ButterKnife.bind(this, view);
			}
		}
	}
