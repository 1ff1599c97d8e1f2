/*
 * Fills each row of a storehouse review list from a StoreInfo: name, address, owning company, type
 * label, capacities, evaluation details and validity dates. The agree text passes the storehouse
 * id to ExamineStoreConfirm. The disagree text opens a confirmation dialog and calls
 * Api.verifyStorehouseOnly only when the user confirms, using the handler kept in the callback
 * field. On a true STATUS that handler removes the entry from the caller's list and refreshes; on
 * a false one it toasts the mapped error and, for some codes, sends the user to LoginActivity.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.activity.ExamineStoreConfirm;
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.dialog.view.MessageDialog;
import galrafen.com.blastbigdata.location.LocationUpdateListener;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamineStoreListAdapter extends BaseAdapter {
    /**
     * Used by every row and callback to inflate rows, start activities, build the dialog and show
     * toasts.
     */
    private Context context = null;
    /**
     * The caller's list is held by reference, so a successful rejection removes the storehouse
     * from the caller's list too.
     */
    private ArrayList<StoreInfo> stores = null;
    /**
     * One handler is shared by all rows and replaced on each disagree click. The confirm listener
     * reads it when pressed, so it uses the most recently built handler.
     */
    private com.loopj.android.http.JsonHttpResponseHandler callback = null;

    public ExamineStoreListAdapter(Context context, ArrayList<StoreInfo> stores) {
        this.context = context;
        this.stores = stores;
        // Zero minimum time and distance ask the network provider for every fix it produces. Each
        // new adapter replaces the listener registered before.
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
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    /**
     * Reuses the tagged ViewHolder or inflates examine_store_item and tags a new one, then
     * rewrites every field and both listeners so a recycled row keeps nothing from its previous
     * storehouse.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final StoreInfo store = stores.get(position);

        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.examine_store_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.storeName.setText(store.getStorehouse_name());
        viewHolder.projectAddress.setText(store.getStorehouse_add());
        viewHolder.belongCompany.setText(store.getCompany_name());
        // Type "1" shows 自有库房 (own storehouse) and "2" shows 租赁库房 (leased); anything else, null
        // included, clears the label.
        if ("1".equals(store.getStorehouse_type())) {
            viewHolder.storeType.setText("自有库房");
        } else if ("2".equals(store.getStorehouse_type())) {
            viewHolder.storeType.setText("租赁库房");
        } else {
            viewHolder.storeType.setText("");
        }
        // The unit is appended to whatever the getter returns, so an empty capacity still shows "
        // 公斤", and a null one shows "null 公斤".
        viewHolder.explosiveCapacity.setText(store.getExplosive_capacity() + " 公斤");
        viewHolder.detonatorCapacity.setText(store.getDetonator_capacity() + " 发");
        viewHolder.evalateCompany.setText(store.getEvaluationcorporation());
        viewHolder.evalateNo.setText(store.getAssessmentfilenumber());
        // Only the exact empty string shows 无; any other value, null included, is passed to
        // DateUtil.formatDate.
        if (!"".equals(store.getStart_time())) {
            viewHolder.storeStartTime.setText(DateUtil.formatDate(store.getStart_time()));
        } else {
            viewHolder.storeStartTime.setText("无");
        }
        if (!"".equals(store.getEnd_time())) {
            viewHolder.storeExpireTime.setText(DateUtil.formatDate(store.getEnd_time()));
        } else {
            viewHolder.storeExpireTime.setText("无");
        }
        viewHolder.storeAggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirm screen with the storehouse id in a Bundle under "storeId"; the
                // list is not changed here.
                Intent intent = new Intent(context, ExamineStoreConfirm.class);
                Bundle bundle = new Bundle();
                bundle.putString("storeId", store.getStorehouse_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        viewHolder.storeDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location updates are requested again on each disagree click, before the dialog
                // appears.
                LocationUpdateListener.requestUpdates(context);
                callback = new LoadingResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // Any STATUS other than "true" in any letter case counts as failure;
                            // INFO must then be integer text, because only JSONException is
                            // caught.
                            boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                            if (!status) {
                                int errorCode = Integer.parseInt(response.getString("INFO"));
                                String errorMsg = Api.getErrorMessage(errorCode);
                                ToastUtils.show(context, errorMsg);
                                // codes 7 and 8 require logging in again
                                if (errorCode == 7 || errorCode == 8) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
                                    SessionManager.getInstance().logout();
                                }
                            } else {
                                ToastUtils.show(context, "提交成功");
                                // Removes the entry at the position captured when this row was
                                // bound. The refresh then rebinds the visible rows, so their
                                // listeners get current positions.
                                stores.remove(position);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtils.show(context, "网络异常，请检查网络设置");
                    }
                };
                // Nothing is sent unless confirm is pressed; confirm calls
                // Api.verifyStorehouseOnly with the current callback and dismisses at once, while
                // cancel only dismisses.
                MessageDialog messageDialog = new MessageDialog(context, 0);
                messageDialog.setTitleText("不通过");
                messageDialog.setMessageText("点击“确定”，将反馈给该单位您的审核不通过的信息");
                messageDialog.setCancelText("取消");
                messageDialog.setConfirmText("确定");
                messageDialog.setCancelVisible(true);
                messageDialog.setCancelListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onAction(MessageDialog dialog) {
                        dialog.dismiss();
                    }
                });
                messageDialog.setConfirmListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onAction(MessageDialog dialog) {
                        Api.verifyStorehouseOnly(store.getStorehouse_id(), callback);
                        dialog.dismiss();
                    }
                });
                messageDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views and is kept in the row's tag. Each id must exist in
     * examine_store_item, because ButterKnife requires these views; the agree and disagree
     * controls are TextViews used as buttons.
     */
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
        @BindView(R.id.store_agree)
        TextView storeAggre;
        @BindView(R.id.store_disagree)
        TextView storeDisagree;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
