/*
 * Shows the inspection counts for one area, whose id arrives as the "areaId" intent extra.
 * onCreate starts loadCheckCount, which posts the user id, token and area id to the
 * inspection-count endpoint. A true STATUS lets Gson parse the "inspectionCount" array into
 * checkList, and a what=0 message tells the handler to build a new adapter and attach it to the
 * list. A false STATUS maps INFO to a toast message, and codes 7 and 8 also send the user to
 * login. A network failure shows a fixed toast.
 */
package galrafen.com.blastbigdata.activity.province;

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
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.adapter.province.CountyCheckAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.ProvinceCheck;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountyCheckActivity extends BaseActivity {
    // ButterKnife绑定
    @BindView(R.id.news_lv)
    ListView mListView;
    private CountyCheckAdapter adapter;
    /**
     * A TypeToken keeps the element type ArrayList<ProvinceCheck>, so Gson builds typed
     * ProvinceCheck items instead of untyped maps.
     */
    private Type listType = new TypeToken<ArrayList<ProvinceCheck>>() {
    }.getType();
    /**
     * Date fields in the response must use the pattern given here for Gson to turn them into Date
     * values.
     */
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    /**
     * Written by the response callback and read by the handler when it builds the adapter; it
     * stays null until a load succeeds.
     */
    private ArrayList<ProvinceCheck> checkList;

    @Override
    public int getLayoutId() {
        return R.layout.province_activity_check;
    }

    @Override
    protected String getTitleText() {
        return "检查情况";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCheckCount();
    }

    /**
     * Needs adapter to be set first, which is why it is called only from the handler, right after
     * the adapter is created.
     */
    private void setupListView() {
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取检查情况
     *
     */
    private void loadCheckCount() {
        RequestParams params = new RequestParams();
        String areaId = getIntent().getStringExtra("areaId");
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("areaid", areaId);
        String suffix = "/v1/inspection/GetInspectionCount.app";
        HttpHelper.post(suffix, params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                super.onSuccess(statusCode, headers, object);
                try {
                    // STATUS arrives as a string, and Boolean.parseBoolean gives true only for
                    // "true" in any case, so any other value goes to the error branch.
                    boolean status = Boolean.parseBoolean(object.getString("STATUS"));
                    if(status)
                    {
                        // A missing "inspectionCount" key throws JSONException, which the catch
                        // below only prints, so the list stays empty.
                        JSONArray array = object.getJSONArray("inspectionCount");
                        checkList = gson.fromJson(array.toString(), listType);
                        // The parsed list goes to the view through the handler and is not touched
                        // here.
                        handler.sendMessage(handler.obtainMessage(0));
                    } else{
                        // INFO is also a string and is parsed to an int before Api.getErrorMessage
                        // looks up the text.
                        int info = Integer.parseInt(object.getString("INFO"));
                        String msg = Api.getErrorMessage(info);
                        ToastUtils.show(context,msg);
                        // For codes 7 and 8, the login screen is opened first, and then
                        // SessionManager.logout is called.
                        if(info==7||info==8) {
                            Intent intent = new Intent(context,
                                    LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                super.onFailure(i, headers, throwable, jsonObject);
                // Any transport or HTTP failure ends here with one generic message, after the base
                // handler has run.
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Built with the default constructor while the activity is created, so it handles messages on
     * that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //初始化数据
                    adapter = new CountyCheckAdapter(context,checkList);
                    // Each successful load replaces the adapter with a new one over the current
                    // checkList.
                    setupListView();
                    break;
            }
        }
    };

}
