/*
 * Lists alarm counts for one area. onCreate reads the areaId extra and calls loadAlarms, which
 * posts the current user's id and token with the area to the alarm-count endpoint. On success the
 * "alarmList" array is parsed into ProvinceAlarms objects, and handler message 0 builds the
 * adapter and attaches it to the list. A false status shows the server's error message and returns
 * to login on codes 7 and 8. Parse errors and network failures show a toast.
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
import galrafen.com.blastbigdata.adapter.province.CountyAlarmAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.ProvinceAlarms;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：     预警
 */
public class CountyAlarmActivity extends BaseActivity {

    @BindView(R.id.news_lv)
    ListView mListView;

    private String areaId;
    private ArrayList<ProvinceAlarms> alarms;
    private CountyAlarmAdapter alarmAdapter;

    /**
     * With this date pattern set, Gson reads any Date fields in the alarm beans from strings such
     * as "yyyy-MM-dd HH:mm:ss".
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    //定义一个解析类型:警报
    private Type alarmType = new TypeToken<ArrayList<ProvinceAlarms>>() {
    }.getType();


    @Override
    public int getLayoutId() {
        return R.layout.province_activity_alarm;
    }

    @Override
    protected String getTitleText() {
        return "预警查询";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        areaId = bundle.getString("areaId");

        loadAlarms();
    }

    /**
     * Depends on alarmAdapter already existing; it is only called from the handler right after the
     * adapter is created.
     */
    private void setupListView() {
        mListView.setAdapter(alarmAdapter);
        alarmAdapter.notifyDataSetChanged();
    }

    /**
     * Message 0 is sent only after alarms has been filled, so the adapter is never built before
     * the data arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    alarmAdapter = new CountyAlarmAdapter(context, alarms);
                    setupListView();
                    break;
            }
        }
    };

    private void loadAlarms() {
        RequestParams params = new RequestParams();
        // The user id and token come from the logged-in user held by BaseApplication, so this
        // request needs an active session.
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("areaId", areaId);
        HttpHelper.post("/v1/alarm/AlarmCountList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                super.onSuccess(statusCode, headers, res);
                try {
                    // STATUS is parsed as text, so any value other than "true" leads to the error
                    // branch, where INFO is read as a numeric error code.
                    Boolean status = Boolean.parseBoolean(res.getString("STATUS"));
                    if (!status) {
                        int errorCode = Integer.parseInt(res.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMsg);
                        // Codes 7 and 8 send the user to the login screen and end the session;
                        // other codes only show a toast.
                        if (errorCode == 7 || errorCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray alarmsjson = res.getJSONArray("alarmList");
                        alarms = gson.fromJson(alarmsjson.toString(), alarmType);
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    // A missing STATUS or alarmList key ends here, and the list is left unset.
                    e.printStackTrace();
                    ToastUtils.show(context, "数据解析异常");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject res) {
                super.onFailure(statusCode, headers, e, res);
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        });
    }

}
