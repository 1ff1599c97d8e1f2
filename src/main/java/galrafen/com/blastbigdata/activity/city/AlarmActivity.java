/*
 * Shows a list of alarm counts fetched from the server. onCreate posts the current user's id and
 * token. When STATUS is true, the alarmList array is parsed into alarms and a message goes to
 * handler, which builds the adapter and attaches it to mListView. When STATUS is false, the INFO
 * code becomes a toast, and session errors send the user to login. The callback and the handler
 * share the alarms and adapter fields, so adapter only exists after the handler has run.
 */
package galrafen.com.blastbigdata.activity.city;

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
import galrafen.com.blastbigdata.adapter.city.CityAlarmAdapter;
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

public class AlarmActivity extends BaseActivity {
    @BindView(R.id.news_lv)
    ListView mListView;

    private CityAlarmAdapter adapter;
    private ArrayList<ProvinceAlarms> alarms;
    /**
     * The anonymous TypeToken subclass keeps the generic element type that erasure would drop, so
     * Gson builds ProvinceAlarms elements rather than generic maps.
     */
    private Type listType = new TypeToken<ArrayList<ProvinceAlarms>>() {
    }.getType();
    /**
     * Strings that map to Date fields must follow this pattern.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    @Override
    public int getLayoutId() {
        return R.layout.province_activity_alarm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestAlarmCount();
    }

    private void setupListView() {
        // Only reached from the handler right after adapter is replaced, so adapter is non-null
        // here.
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void requestAlarmCount() {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        HttpHelper.post("/v1/alarm/AlarmCountList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(final int statusCode, Header[] headers, final JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // parseBoolean yields true only for the text true in any letter case, so any
                    // other STATUS value takes the error branch.
                    if (Boolean.parseBoolean(response.getString("STATUS"))) {
                        JSONArray jsonArray = response.getJSONArray("alarmList");
                        alarms = gson.fromJson(jsonArray.toString(), listType);
                        // The list is handed over through the handler, so adapter and view work
                        // run on the thread that created the activity.
                        handler.sendMessage(handler.obtainMessage(0));
                    } else {
                        // In the error case INFO has to hold a numeric code, which
                        // Api.getErrorMessage turns into the shown text.
                        int code = Integer.parseInt(response.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(code);
                        ToastUtils.show(AlarmActivity.this.context, errorMsg);
                        // Error codes 7 and 8 send the user back to the login screen
                        if (code == 7 || code == 8) {
                            Intent intent = new Intent(AlarmActivity.this.context, LoginActivity.class);
                            AlarmActivity.this.startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    }
                } catch (JSONException e) {
                    // A missing STATUS, INFO or alarmList key ends up here and shows a parse-error
                    // toast instead of updating the list.
                    e.printStackTrace();
                    ToastUtils.show(AlarmActivity.this.context, "数据解析异常");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(AlarmActivity.this.context, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A fresh adapter is built for each message and wraps the alarms list from the
                    // latest successful response.
                    adapter = new CityAlarmAdapter(context, alarms);
                    setupListView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected String getTitleText() {
        return "预警查询";
    }
}
