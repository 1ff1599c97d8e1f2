/*
 * Shows per-company inspection counts for one area. onCreate takes areaId from the launching
 * intent and posts it with the current user's ID and token to the company inspection count
 * endpoint. A successful reply is parsed with Gson into companyList, and message 0 then goes to a
 * Handler, which builds the adapter and attaches it to the ListView. A false STATUS shows the
 * server's error message instead, and codes 7 and 8 also return the user to login.
 */
package galrafen.com.blastbigdata.activity.province;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import galrafen.com.blastbigdata.adapter.CheckCompanyGroupAdapter;
import galrafen.com.blastbigdata.bean.CheckCompany;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckCompanyGroupActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.province_activity_check;
    }

    @BindView(R.id.news_lv)
    ListView mListView;
    private CheckCompanyGroupAdapter adapter;
    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds a list of
     * CheckCompany objects rather than a list of untyped maps.
     */
    private Type listType = new TypeToken<ArrayList<CheckCompany>>() {
    }.getType();
    private ArrayList<CheckCompany> companyList;
    private String areaId;

    /**
     * Any Date fields in the parsed companies must arrive in this pattern, or Gson will fail to
     * read them.
     */
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry an extras bundle, or getExtras() returns null here.
        areaId=getIntent().getExtras().getString("areaId");
        loadData();
    }

    // 绑定列表适配器并刷新
    private void setupListView() {
        // This runs only from the handler's case 0, after the adapter has been built from the
        // parsed list.
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //开始数据加载
    private void loadData() {
        RequestParams params = new RequestParams();
        // BaseApplication.currentUser must already be set by a login.
        params.put("userID",BaseApplication.currentUser.getUserId());
        params.put("strToken",BaseApplication.currentUser.getUserToken());
        params.put("areaid",areaId);
        HttpHelper.post("/v1/inspection/GetInspectionCountOfCompany.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // STATUS arrives as a string; any value other than "true" (case ignored)
                    // counts as failure, and INFO then holds a numeric error code.
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        int errCode = Integer.parseInt(response.getString("INFO"));
                        String errMsg = Api.getErrorMessage(errCode);
                        ToastUtils.show(context, errMsg);
                        // Codes 7 and 8 go to LoginActivity and end the session. Other codes only
                        // show the toast.
                        if (errCode == 7 || errCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();

                        }
                    } else {
                        JSONArray companyArray = response.getJSONArray("inspectionCountOfCompany");
                        companyList = gson.fromJson(companyArray.toString(), listType);
                        // The parsed list is stored in a field and message 0 is posted, so the
                        // list view is updated by the handler instead of inside the HTTP callback.
                        handler.sendMessage(handler.obtainMessage(0));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                // Transport failures show a fixed network-error toast and leave the list
                // unchanged.
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        });

    }

    /**
     * A Handler built without a Looper attaches to the thread that creates the activity, which is
     * the main thread, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A new adapter is built on every load, with areaId passed so that rows can
                    // carry the area forward.
                    adapter = new CheckCompanyGroupAdapter(context, companyList,areaId);
                    setupListView();
                    break;
            }
        }

        ;
    };

    @Override
    protected String getTitleText() {
       return "检查情况";
    }
}
