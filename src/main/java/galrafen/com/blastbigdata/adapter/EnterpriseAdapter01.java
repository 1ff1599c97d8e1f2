/*
 * Lists areas with their company counts, one row per Enterprise01, in the item_province_store
 * layout that CheckStoreAdapter also inflates. getView recycles rows through the tag-held
 * ViewHolder and re-installs the row click listener on each bind. Depending on the row's type, a
 * tap opens EnterpriseActivity02 or EnterpriseActivity for that area.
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
import galrafen.com.blastbigdata.activity.EnterpriseActivity;
import galrafen.com.blastbigdata.activity.EnterpriseActivity02;
import galrafen.com.blastbigdata.bean.Enterprise01;

import java.util.ArrayList;

public class EnterpriseAdapter01 extends BaseAdapter{
	private ArrayList<Enterprise01> enterprises = null;
	private Context context;

	public EnterpriseAdapter01(Context context, ArrayList<Enterprise01> enterprises) {
		this.context 	= context;
		this.enterprises = enterprises;
	}

	@Override
	public int getCount() {
		return enterprises.size();
	}

	@Override
	public Object getItem(int position) {
		return enterprises.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// final so the click listener below captures this row's enterprise.
		final Enterprise01 enterprise = (Enterprise01)enterprises.get(position);
		ViewHolder holder;
		if(convertView!=null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.item_province_store, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		holder.cityName.setText(enterprise.getArea());

		// A companyCount of 8 shows 企业 8 个.
		holder.txt_store.setText("企业 "+ enterprise.getCompanyCount() + " 个");

		// The type is parsed on tap. 3 opens EnterpriseActivity, and any other value, such as 2,
		// opens EnterpriseActivity02; each gets the area id under "areaId". A non-numeric type
		// throws NumberFormatException only when the row is tapped.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//通过type判断跳转的企业页面
				int type = Integer.parseInt(enterprise.getType());
				//点击对应跳转进企业
                if (type != 3) {
                    Intent intent = new Intent(context, EnterpriseActivity02.class);
                    intent.putExtra("areaId", enterprise.getAreaid());
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, EnterpriseActivity.class);
                    intent.putExtra("areaId", enterprise.getAreaid());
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
