/*
 * Supplies read-only rows to an adapter view, one card per StoreInfo, showing a storehouse's name,
 * address, owner, type, capacities, evaluation details and validity dates. getView either reuses
 * the ViewHolder kept in a recycled row's tag, or inflates examine_store_item and binds a new
 * holder. Each field is rewritten on every call, and the bottom button row is always hidden.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.location.LocationUpdateListener;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class ExamineStoreListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list itself, not a copy; a null list makes getCount throw.
     */
    private ArrayList<StoreInfo> stores = null;
    private com.loopj.android.http.JsonHttpResponseHandler httpClient = null;

    public ExamineStoreListAdapter(Context context,ArrayList<StoreInfo> stores) {
        this.context = context;
        this.stores = stores;
        //监听位置
        // Each new adapter replaces the network-provider location listener registered before with
        // one using a 0 ms and 0 m minimum.
        LocationUpdateListener.requestUpdates(context);
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must tell rows apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final StoreInfo store = stores.get(position);
        final ViewHolder viewHolder;
        // A recycled row keeps its holder in the tag, so binding runs once per inflated row.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.examine_store_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        viewHolder.storeName.setText((store.getStorehouse_name()));
        viewHolder.projectAddress.setText(store.getStorehouse_add());
        viewHolder.belongCompany.setText((store.getCompany_name()));
        // "1" shows the owned-storehouse label and "2" the leased one. Anything else sets blank
        // text, clearing a label left on a recycled row.
        if("1".equals(store.getStorehouse_type())){
            viewHolder.storeType.setText("自有库房");
        }else if("2".equals(store.getStorehouse_type())){
            viewHolder.storeType.setText("租赁库房");
        }else{
            viewHolder.storeType.setText("");
        }
        // Each capacity is joined to its unit by string concatenation, so a null capacity would
        // show as "null 公斤" or "null 发".
        viewHolder.explosiveCapacity.setText(store.getExplosive_capacity()+" 公斤");
        viewHolder.detonatorCapacity.setText(store.getDetonator_capacity()+" 发");
        viewHolder.evalateCompany.setText(store.getEvaluationcorporation());
        viewHolder.evalateNo.setText(store.getAssessmentfilenumber());
        // Only an empty date string is replaced by "无". Any other value must be a decimal
        // millisecond count, or Long.parseLong throws NumberFormatException; a null value also
        // throws.
        if(!"".equals(store.getStart_time())) {
            viewHolder.storeStartTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(store.getStart_time()))));
        }else{
            viewHolder.storeStartTime.setText("无");
        }
        if(!"".equals(store.getEnd_time())) {
            viewHolder.storeExpireTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(store.getEnd_time()))));
        }else{
            viewHolder.storeExpireTime.setText("无");
        }


        // Hidden on every call, so a recycled row never shows the buttons.
        viewHolder.bottomButtonLinear.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.project_address)
        TextView projectAddress;
        @BindView(R.id.belong_company)
        TextView belongCompany;
        @BindView(R.id.store_type)
        TextView storeType;
        @BindView(R.id.explosive_capacity)
        TextView explosiveCapacity;
        @BindView(R.id.detonator_capacity)
        TextView detonatorCapacity;
        @BindView(R.id.evaluate_company)
        TextView evalateCompany;
        @BindView(R.id.evaluate_no)
        TextView evalateNo;
        @BindView(R.id.store_start_time)
        TextView storeStartTime;
        @BindView(R.id.store_expire_time)
        TextView storeExpireTime;
        @BindView(R.id.bottom_button_linear)
        LinearLayout bottomButtonLinear;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
