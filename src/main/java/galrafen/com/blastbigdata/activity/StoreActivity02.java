/*
 * Loads the storehouse count list for one area, taken from the areaId Intent extra, and shows it
 * in a ListView through CheckStoreAdapter. onCreate reads areaId and then calls loadStoreCounts,
 * which posts the user id, token and areaId to the count list endpoint. When STATUS is true, it
 * parses returnList into ProvinceStore objects and posts message 0, whose handler builds the
 * adapter and calls setupListView. When STATUS is false, it shows the mapped error and, for codes
 * 7 and 8, opens LoginActivity and logs out. The list loads once, with no paging or refresh.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.adapter.CheckStoreAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.ProvinceStore;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreActivity02 extends BaseActivity {

    @BindView(R.id.lstView)
    ListView mListView;

    /**
     * The TypeToken keeps the ArrayList<ProvinceStore> element type for Gson.
     */
    private Type storeListType = new TypeToken<ArrayList<ProvinceStore>>(){}.getType();
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Null until the first successful response, which replaces it as a whole.
     */
    private ArrayList<ProvinceStore> stores;
    private CheckStoreAdapter checkAdapter;

    /**
     * Area filter from the launching Intent. It is null when the extra is absent.
     */
    private String areaId;
    /**
     * Message 0 builds CheckStoreAdapter from stores after a successful parse.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    checkAdapter = new CheckStoreAdapter(context,stores);
                    setupListView();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Must be read before loadStoreCounts, which puts areaId into the request.
        areaId = intent.getStringExtra("areaId");
        loadStoreCounts();
    }
    @Override
    public int getLayoutId() {
        return (R.layout.page_store02);
    }

    private void setupListView() {
            mListView.setAdapter(checkAdapter);
            checkAdapter.notifyDataSetChanged();
    }
    private void loadStoreCounts() {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("areaId",areaId);
        HttpHelper.post("/v1/storehouse/StorehouseCountList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Only the text true, in any case, counts as success; any other value takes
                    // the error branch.
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        // INFO holds a numeric code that Api turns into a message. Codes 7 and 8
                        // also open LoginActivity and log out.
                        int errorCode = Integer.parseInt(response.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMsg);
                        if (errorCode == 7 || errorCode == 8) {
                            // 界面跳转
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray listSt = response.getJSONArray("returnList");
                        stores = gson.fromJson(listSt.toString(), storeListType);
                        handler.sendMessage(handler.obtainMessage(0));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A network failure only shows a toast. The list stays unbound and nothing
                // retries.
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        });
    }


    @Override
    protected String getTitleText() {
        return "库房";
    }
}
