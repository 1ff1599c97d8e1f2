/*
 * Lets a user pick a storehouse from a server list and submit a nine-item checklist for it, each
 * item marked normal or abnormal, plus a free-text remark. Network callbacks write the fetched
 * list into a field and post a message to the main-thread handler. That handler builds the
 * dropdown ListView and fills the store field; the selector click only shows the ListView. The
 * choice lives in storehouseId, which the handler sets and onClick reads, and submitting is
 * refused while it is empty. Every server reply follows one pattern: STATUS false means an error
 * code in INFO, and codes 7 and 8 end the session and open the login screen.
 */
package galrafen.com.blastbigdata.fragment.police;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.adapter.CompanyAdapter;
import galrafen.com.blastbigdata.adapter.StoreAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Company;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClickableRelativeLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckStoreFragment extends Fragment {

    private Unbinder binder;
    @BindView(R.id.et_company) EditText company;
    @BindView(R.id.et_store) EditText store;

    private Context context;
    private PopupWindow companyPopup;
    private ArrayList<Company> companies;
    /**
     * Captures the generic list type at runtime so Gson can build an ArrayList of Company rather
     * than a raw list. storeListType below does the same for StoreInfo.
     */
    private Type companyListType = new TypeToken<ArrayList<Company>>(){}.getType();
    private ListView companyListView;
    private CompanyAdapter companyAdapter;
    /**
     * Set to the org id of the company chosen in the handler, both for the default first company
     * and for a tapped one.
     */
    private String orgId;
    @BindView(R.id.rl_select_company)
    ClickableRelativeLayout selectCompany;
    private ArrayList<StoreInfo> stores;
    private StoreAdapter storeAdapter;
    private ListView storeListView;
    private PopupWindow storePopup;
    private Type storeListType = new TypeToken<ArrayList<StoreInfo>>(){}.getType();
    private String storehouseId = "";//储存库区ID
    @BindView(R.id.rl_select_store)
    ClickableRelativeLayout selectStore;
    @BindView(R.id.radio_group_1) RadioGroup myRadioGroup1;
    /**
     * Each status field holds 0 for normal or 1 for abnormal. onClick fills it from the matching
     * radio group just before submission.
     */
    private int status1;
    @BindView(R.id.other_result) EditText other_result;
    @BindView(R.id.radio_group_2) RadioGroup myRadioGroup2;
    private int status2;
    @BindView(R.id.radio_group_3) RadioGroup myRadioGroup3;
    private int status3;
    @BindView(R.id.radio_group_4) RadioGroup myRadioGroup4;
    private int status4;
    @BindView(R.id.radio_group_5) RadioGroup myRadioGroup5;
    private int status5;
    @BindView(R.id.radio_group_6) RadioGroup myRadioGroup6;
    private int status6;
    @BindView(R.id.radio_group_7) RadioGroup myRadioGroup7;
    private int status7;
    @BindView(R.id.radio_group_8) RadioGroup myRadioGroup8;
    private int status8;
    @BindView(R.id.radio_group_9) RadioGroup myRadioGroup9;
    private int status9;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The attached activity is the context for toasts, adapters, list views and intents, so
        // those calls rely on the fragment being attached.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the container supply layout parameters while the fragment framework
        // adds the view itself.
        View view = inflater.inflate(R.layout.police_check_store_fragment, container, false);
        // The returned unbinder is released in onDestroyView. Until then the annotated fields
        // point at this view's widgets.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        // This runs on every start, so the store list reloads each time the fragment becomes
        // visible. When it lands, an earlier pick that is still listed is kept; otherwise the
        // selection resets to the first store.
        super.onStart();
        loadStores();
        // The click listener reads storeListView only when tapped, so it shows whichever list the
        // latest load built.
        setupStoreSelector();
    }

    /**
     * Checks run in order: first a missing store, then each radio group from 1 to 9. The first
     * failure shows its toast and returns, so nothing is sent until all nine groups have a choice.
     */
    @OnClick(R.id.submit_result) void onClick() {
        if (storehouseId.equals("")) {
            ToastUtils.show(context, "请先选择库房");
            return;
        }
        //查看库区RadioGroup内选中的是哪一项
        if (myRadioGroup1.getCheckedRadioButtonId() == R.id.radio_normal_1) {  //正常
            status1 = 0;
        } else if (myRadioGroup1.getCheckedRadioButtonId() == R.id.radio_abnormal_1) {   //异常
            status1 = 1;
        } else if (myRadioGroup1.getCheckedRadioButtonId() == -1) {   //未添加
            ToastUtils.show(context, "请选择储存库人防护措施情况");
            return;
        }
        if (myRadioGroup2.getCheckedRadioButtonId() == R.id.radio_normal_2) {  //正常
            status2 = 0;
        } else if (myRadioGroup2.getCheckedRadioButtonId() == R.id.radio_abnormal_2) {   //异常
            status2 = 1;
        } else if (myRadioGroup2.getCheckedRadioButtonId() == -1) {   //未添加
            ToastUtils.show(context, "请选择储存库技防护措施情况");
            return;
        }
        if (myRadioGroup3.getCheckedRadioButtonId() == R.id.radio_normal_3) {  //正常
            status3 = 0;
        } else if (myRadioGroup3.getCheckedRadioButtonId() == R.id.radio_abnormal_3) {   //异常
            status3 = 1;
        } else if (myRadioGroup3.getCheckedRadioButtonId() == -1) {   //未添加
            ToastUtils.show(context, "请选择储存库物防护措施情况");
            return;
        }
        if (myRadioGroup4.getCheckedRadioButtonId() == R.id.radio_normal_4) {  //正常
            status4 = 0;
        } else if (myRadioGroup4.getCheckedRadioButtonId() == R.id.radio_abnormal_4) {   //异常
            status4 = 1;
        } else if (myRadioGroup4.getCheckedRadioButtonId() == -1) {   //未添加
            ToastUtils.show(context, "请选择储存库犬防护措施情况");
            return;
        }
        if (myRadioGroup5.getCheckedRadioButtonId() == R.id.radio_normal_5) {
            status5 = 0;
        } else if (myRadioGroup5.getCheckedRadioButtonId() == R.id.radio_abnormal_5) {
            status5 = 1;
        } else if (myRadioGroup5.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择双人双锁、24小时值守情况");
            return;
        }
        if (myRadioGroup6.getCheckedRadioButtonId() == R.id.radio_normal_6) {
            status6 = 0;
        } else if (myRadioGroup6.getCheckedRadioButtonId() == R.id.radio_abnormal_6) {
            status6 = 1;
        } else if (myRadioGroup6.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择巡防至少每班3人、每小时一次情况");
            return;
        }
        if (myRadioGroup7.getCheckedRadioButtonId() == R.id.radio_normal_7) {
            status7 = 0;
        } else if (myRadioGroup7.getCheckedRadioButtonId() == R.id.radio_abnormal_7) {
            status7 = 1;
        } else if (myRadioGroup7.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择每周至少一次治安防范措施检查情况");
            return;
        }
        if (myRadioGroup8.getCheckedRadioButtonId() == R.id.radio_normal_8) {
            status8 = 0;
        } else if (myRadioGroup8.getCheckedRadioButtonId() == R.id.radio_abnormal_8) {
            status8 = 1;
        } else if (myRadioGroup8.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择巡查情况的签字确认情况");
            return;
        }
        if (myRadioGroup9.getCheckedRadioButtonId() == R.id.radio_normal_9) {
            status9 = 0;
        } else if (myRadioGroup9.getCheckedRadioButtonId() == R.id.radio_abnormal_9) {
            status9 = 1;
        } else if (myRadioGroup9.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择所有巡查文件的存档备案情况");
            return;
        }
        // Trimmed, so a remark of only spaces is sent as an empty string.
        String remark = other_result.getText().toString().trim();
        // A new handler is made for each submission, so each request reports its own outcome in a
        // toast.
        LoadingResponseHandler handler = new LoadingResponseHandler(context){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // parseBoolean yields true only for the text true in any letter case. Any
                    // other value counts as failure and is decoded as an error.
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        int errorCode = Integer.parseInt(response.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMsg);
                        // For codes 7 and 8 the login screen is opened and then the session is
                        // cleared.
                        if (errorCode == 7 || errorCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        ToastUtils.show(context, "提交成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                // Any transport failure shows the disconnected-network message, whatever the
                // status code.
                ToastUtils.show(context, "网络已断开，请连接网络！");
            }
        };

        Api.insertStorehouseRecord(storehouseId, status1, status2, status3, status4, status5, status6, status7, status8, status9, remark, handler);
    }

    private void setupStoreSelector() {
        selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStorePopup(storeListView);
            }
        });
    }

    /**
     * The popup is 10 pixels narrower than the store field and shifted 5 pixels right, so it sits
     * centred under the field with 5 pixels trimmed on each side. It is also raised 12 pixels to
     * overlap the field's lower edge. A new window is made on every tap, wrapping the
     * storeListView field.
     */
    private void showStorePopup(ListView popupView) {
        storePopup = new PopupWindow(storeListView, store.getWidth() - 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and focus on, a touch outside the popup or the back key dismisses
        // it.
        storePopup.setBackgroundDrawable(new BitmapDrawable());
        storePopup.setFocusable(true);
        storePopup.showAsDropDown(store, 5, -12);
    }

    private void loadStores() {
        // Both filter arguments are empty strings. A success posts message 1, so the list view is
        // rebuilt on the handler's thread rather than inside the callback.
        Api.getStorehousesForSelect("", "", new LoadingResponseHandler(context){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        int errorCode = Integer.parseInt(response.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMsg);
                        if (errorCode == 7 || errorCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // A missing storehouses key throws JSONException, which is caught below,
                        // so stores and the dropdown stay unchanged.
                        JSONArray arrStore = response.getJSONArray("storehouses");
                        Gson gson = new Gson();
                        // The array is serialised back to text so Gson can map it onto StoreInfo
                        // objects.
                        stores = gson.fromJson(arrStore.toString(), storeListType);
                        handler.sendMessage(handler.obtainMessage(1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                // A failed load shows nothing beyond what the base handler does, and the previous
                // list stays in place.
                super.onFailure(statusCode, headers, throwable, response);
            }
        });
    }

    /**
     * Created without a looper argument, so it delivers messages on the thread that built the
     * fragment, where the views may be touched. Message 0 builds the company dropdown from
     * companies and message 1 builds the store dropdown from stores. Any other code is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //加载公司回调
                    companyListView = new ListView(context);
                    companyListView.setBackgroundResource(R.drawable.listview_background);
                    companyListView.setDivider(null);
                    companyListView.setDividerHeight(0);
                    companyAdapter = new CompanyAdapter(context, companies);
                    companyListView.setAdapter(companyAdapter);
                    // With at least one company, the first is shown and its org id is taken as the
                    // default before stores reload.
                    if (companies.size() > 0) {
                        company.setText(companies.get(0).getCompany_name());
                        orgId = companies.get(0).getOrg_id();
                        // Choosing a company reloads the stores, and the store selection resets to
                        // the first store of the new list unless the earlier pick is still listed.
                        loadStores();
                    }
                    companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // i is the tapped row, and it matches the list index because the
                            // adapter is built from the same companies list.
                            String s = companies.get(i).getCompany_name();
                            company.setText(s);
                            orgId = companies.get(i).getOrg_id();
                            loadStores();
                            companyPopup.dismiss();
                        }
                    });
                    break;

                case 1: //加载库房回调
                    storeListView = new ListView(context);
                    storeListView.setBackgroundResource(R.drawable.listview_background);
                    storeListView.setDivider(null);
                    storeListView.setDividerHeight(0);
                    // A fresh adapter and list view are made on each load, so an open popup keeps
                    // showing the old list until it is reopened.
                    storeAdapter = new StoreAdapter(context, stores);
                    storeAdapter.notifyDataSetChanged();
                    storeListView.setAdapter(storeAdapter);
                    if (!stores.isEmpty()) {
                        // For example, with stores whose ids are A, B and C and storehouseId B,
                        // the index is 1 and B stays chosen. With storehouseId empty or D, the
                        // index is 0 and A becomes chosen.
                        int selected = indexOfStore(storehouseId);
                        // The store field is null once onDestroyView has unbound the views, which
                        // can happen before a reply arrives. The id is still updated.
                        if (store != null) {
                            store.setText(stores.get(selected).getStorehouse_name());
                        }
                        storehouseId = stores.get(selected).getStorehouse_id();
                    } else {
                        // With an empty list, storehouseId keeps its earlier value, so a store
                        // picked before can still be submitted.
                        ToastUtils.show(context, "库房列表为空");
                    }
                    storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            String s = stores.get(i).getStorehouse_name();
                            store.setText(s);
                            // Tapping a row sets both the shown name and the id that onClick
                            // submits, then closes the popup.
                            storehouseId = stores.get(i).getStorehouse_id();
                            storePopup.dismiss();
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Scans the list and returns the first index whose id equals id, or 0 when none does.
     * TextUtils.equals treats two nulls as equal and does not throw on null. The caller checks
     * that stores is non-empty, since the 0 fallback is then used as a list index.
     */
    private int indexOfStore(String id) {
        for (int i = 0; i < stores.size(); i++) {
            if (TextUtils.equals(id, stores.get(i).getStorehouse_id())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. Network replies still pending can reach the handler afterwards,
        // which is why the store field is null-checked there.
        binder.unbind();
    }
}
