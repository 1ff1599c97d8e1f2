/*
 * Renders a detailed card per StoreInfo: name, address, owning company, storehouse type,
 * assessment details, capacities and stock, validity dates and a status line. Dates are formatted
 * through DateUtil. The status comes from statusOf, a static method that can be called without an
 * adapter. Taps on the company name go to an OnCompanyClickListener supplied through setListener.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.ArrayList;

public class StoreInfoListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<StoreInfo> storeInfos = null;
	public StoreInfoListAdapter(Context context, ArrayList<StoreInfo> storeInfos) {
		this.context = context;
		this.storeInfos = storeInfos;
	}

	/**
	 * Must be called before any company name is tapped, because the click handler calls the
	 * listener without a null check; a tap with none set throws NullPointerException.
	 */
	public void setListener(OnCompanyClickListener listener) {
		this.listener = listener;
	}
	private OnCompanyClickListener listener;

	@Override
	public int getCount() {
		return storeInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return storeInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final StoreInfo storeInfo = storeInfos.get(position);
		ViewHolder holder;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else {
			convertView = View.inflate(context, R.layout.activity_store_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.storeName.setText(storeInfo.getStorehouse_name());
		holder.storeAddress.setText(storeInfo.getStorehouse_add());
		holder.belongCompany.setText(storeInfo.getCompany_name());
		// Only types "1" and "2" set a label. Any other type clears the text.
		if("1".equals(storeInfo.getStorehouse_type())){
			holder.storeType.setText("自有库房");
		}else if("2".equals(storeInfo.getStorehouse_type())){
			holder.storeType.setText("租赁库房");
		}else{
			holder.storeType.setText("");
		}
		holder.evaluationCompany.setText(storeInfo.getEvaluationcorporation());
		holder.evaluationNo.setText(storeInfo.getAssessmentfilenumber());
		holder.explosiveCapacity.setText(storeInfo.getExplosive_capacity());
		holder.detonatorCapacity.setText(storeInfo.getDetonator_capacity());
		// Units are appended to the raw text: an explosive amount of 120 shows 120公斤 and a
		// detonator amount of 30 shows 30发.
		holder.explosiveAmount.setText(storeInfo.getDyanmiteAmount() + "公斤");
		holder.detonatorAmount.setText(storeInfo.getDetonatorAmount() + "发");
		String startTimeString = storeInfo.getStart_time();
		String endTimeString = storeInfo.getEnd_time();
		// Only the exact empty string shows 无; any other value, null included, is passed to
		// DateUtil.formatDate.
		if(!"".equals(startTimeString)){
			holder.startTime.setText(DateUtil.formatDate(startTimeString));
		}else{
			holder.startTime.setText("无");
		}
		if(!"".equals(endTimeString)){
			holder.endTime.setText(DateUtil.formatDate(endTimeString));
		}else{
			holder.endTime.setText("无");
		}
		// Only status "0" gets the validity and overstock checks. "1" and "2" show review labels,
		// and any other value clears the text.
		String status = statusOf(storeInfo);
		if(status != null){
			holder.storeStatus.setText(status);
		}else{
			holder.storeStatus.setText("");
		}
		// Rebound on every call so a recycled row reports the company id of the StoreInfo it now
		// shows.
		holder.belongCompany.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCompanyClick(storeInfo.getCompany_id());
			}
		});
		return convertView;
	}
	/**
	 * The status words the list shows for a storehouse (the info dialog shows them too), or null
	 * for a status code other than "0", "1" and "2".
	 */
	public static String statusOf(StoreInfo storeInfo){
		String endTimeString = storeInfo.getEnd_time();
		String status = null;
		if("0".equals(storeInfo.getStatus())){
			// A null or empty end date counts as still valid. Otherwise DateUtil.isInFuture
			// chooses between 正常 and 已过有效期.
			if(!TextUtils.isEmpty(endTimeString)){
				System.out.println("endTimeString:"+endTimeString);
				boolean timeValid = DateUtil.isInFuture(endTimeString);
				if(timeValid){
					status = "正常";
				}else{
					status = "已过有效期";
				}
			}else{
				status = "正常";
			}
			// an overstocked store overrides the validity status
			if(!TextUtils.isEmpty(storeInfo.getExplosive_capacity()) && !TextUtils.isEmpty(storeInfo.getDyanmiteAmount())
					&& !TextUtils.isEmpty(storeInfo.getDetonator_capacity()) && !TextUtils.isEmpty(storeInfo.getDetonatorAmount())){
				// The stock check runs only when all four values are non-empty, and then each must
				// be numeric text or parseFloat throws NumberFormatException.
				float exCapacity = Float.parseFloat(storeInfo.getExplosive_capacity());
				float exCount = Float.parseFloat(storeInfo.getDyanmiteAmount());
				float deCapacity = Float.parseFloat(storeInfo.getDetonator_capacity());
				float deCount = Float.parseFloat(storeInfo.getDetonatorAmount());
				// Worked case: explosive capacity 100 with 120 stocked and detonator capacity 50
				// with 40 stocked gives 炸药超量储存. Stock equal to capacity is not over, since only >
				// counts.
				if(exCount > exCapacity && deCount <= deCapacity){
					status = "炸药超量储存";
				}else if(exCount <= exCapacity && deCount > deCapacity){
					status = "雷管超量储存";
				}else if(exCount > exCapacity && deCount > deCapacity){
					// Both over gives the combined label. With neither over, no branch matches and
					// the validity status from above is kept.
					status = "炸药和雷管超量储存";
				}
			}

		}else if("1".equals(storeInfo.getStatus())){
			// Statuses 1 and 2 ignore dates and stock entirely.
			status = "未审核";
		}else if("2".equals(storeInfo.getStatus())){
			status = "审核未通过";
		}
		return status;
	}
	/**
	 * Receives the company_id of the row whose company name was tapped.
	 */
	public interface OnCompanyClickListener{
		void onCompanyClick(String companyId);
	}
	/**
	 * Holds the thirteen views of activity_store_item. getView sets the text of every one on each
	 * bind, so no stale text survives reuse.
	 */
	class ViewHolder {
		@BindView(R.id.store_name)
		TextView storeName;
		@BindView(R.id.store_address)
		TextView storeAddress;
		@BindView(R.id.store_type)
		TextView storeType;
		@BindView(R.id.evaluation_company)
		TextView evaluationCompany;
		@BindView(R.id.evaluation_no)
		TextView evaluationNo;
		@BindView(R.id.explosive_capacity)
		TextView explosiveCapacity;
		@BindView(R.id.detonator_capacity)
		TextView detonatorCapacity;
		@BindView(R.id.explosive_amount)
		TextView explosiveAmount;
		@BindView(R.id.detonator_amount)
		TextView detonatorAmount;
		@BindView(R.id.start_time)
		TextView startTime;
		@BindView(R.id.end_time)
		TextView endTime;
		@BindView(R.id.store_status)
		TextView storeStatus;
		@BindView(R.id.belong_company)
		TextView belongCompany;

		public ViewHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}
}
