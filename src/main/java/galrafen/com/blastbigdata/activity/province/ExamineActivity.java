/*
 * Shows the approval counts for the signed-in user, with no area filter. onCreate calls
 * loadExamineList, which posts only the user id and token to the review-count endpoint. A true
 * STATUS lets Gson parse the "alarmList" array into examineList, and a what=0 message makes the
 * handler build a ProvinceExamineAdapter and attach it to the list. A false STATUS turns INFO into
 * a toast message, and codes 7 and 8 also open login and log out. A network failure shows a fixed
 * toast.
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
import galrafen.com.blastbigdata.adapter.ProvinceExamineAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.ProvinceReview;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审批情况
 */
public class ExamineActivity extends BaseActivity {
    @BindView(R.id.news_lv)
    ListView mListView;
    private ProvinceExamineAdapter adapter;
    /**
     * Holds the generic list type, so Gson knows each array element is a ProvinceReview.
     */
    private Type listType = new TypeToken<ArrayList<ProvinceReview>>() {
    }.getType();
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    /**
     * Filled by the success callback and passed to the adapter in the handler; it stays null until
     * then.
     */
    private ArrayList<ProvinceReview> examineList;
    @Override
    public int getLayoutId() {
        return R.layout.province_activity_examine;
    }

    @Override
    protected String getTitleText() {
        return "审批情况";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadExamineList(false);
    }

    /**
     * Assumes adapter is already assigned, so it is only reached from the handler's case 0.
     */
    private void setupListView() {
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取隐患审批列表
     */
    private void loadExamineList(final boolean isRefresh) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        // The request carries no area id, unlike the county screen that calls the same endpoint.
        String suffix = "/v1/review/ReviewCountList.app";
        HttpHelper.post(suffix, params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                super.onSuccess(statusCode, headers, object);
                try {
                    // Any STATUS string other than "true", in any case, is treated as an error.
                    boolean status = Boolean.parseBoolean(object.getString("STATUS"));
                    if(status) {
                        JSONArray array = object.getJSONArray("alarmList");
                        // The array is turned back into a string so Gson can parse it with
                        // listType.
                        examineList = gson.fromJson(array.toString(), listType);
                        // The result goes through the handler and does not update the list from
                        // inside the callback.
                        handler.sendMessage(handler.obtainMessage(0));
                    }else{
                        // INFO is parsed from its string form to the int code that
                        // Api.getErrorMessage expects.
                        int info = Integer.parseInt(object.getString("INFO"));
                        String msg = Api.getErrorMessage(info);
                        ToastUtils.show(context,msg);
                        // For codes 7 and 8, the login screen opens and then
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
                // Every failed request shows the same network-settings message after the base
                // failure handling.
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //初始化数据
                    adapter = new ProvinceExamineAdapter(context, examineList);
                    setupListView();
                    break;
            }
        }
    };
}
