/*
 * Loads a per-company count list once in onCreate and shows it in a plain ListView, with no
 * paging, search or refresh. On success the single request posts message 0. The handler then
 * builds an adapter over the freshly deserialized list and attaches it.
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
import galrafen.com.blastbigdata.adapter.EnterpriseAdapter01;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Enterprise01;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseActivity01 extends BaseActivity {

    @BindView(R.id.lstView)
    ListView mListView;

    /**
     * Each successful response replaces this list outright rather than appending to it. It stays
     * null until the first success, and the adapter is built only after it is set.
     */
    private ArrayList<Enterprise01> enterprises;
    private EnterpriseAdapter01 adapter;
    /**
     * Lets Gson produce ArrayList<Enterprise01> from the returnList array.
     */
    private Type listType = new TypeToken<ArrayList<Enterprise01>>() {}.getType();
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    @Override
    public int getLayoutId() {
        return R.layout.page_project01;
    }

    @Override
    protected String getTitleText() {
        return "企业";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCompanyCount();
    }

    /**
     * Created on the activity's main thread, so setupListView updates the ListView from there
     * rather than from the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapter = new EnterpriseAdapter01(context, enterprises);
                    setupListView();
                    break;
            }
        }
    };

    private void setupListView() {
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void loadCompanyCount() {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        // Only the user id and token are sent, and the rows are read from returnList.
        HttpHelper.post("/v1/compnay/CompnayCountList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject rawJsonObject) {
                super.onSuccess(i, headers, rawJsonObject);
                try {
                    // Only a STATUS of "true", ignoring case, counts as success. INFO carries an
                    // integer code, and codes 7 or 8 open LoginActivity and log out.
                    if (!Boolean.parseBoolean(rawJsonObject.getString("STATUS"))) {
                        int errCode = Integer.parseInt(rawJsonObject.getString("INFO"));
                        String errMsg = Api.getErrorMessage(errCode);
                        ToastUtils.show(context, errMsg);
                        if (errCode == 7 || errCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray listJSONArray = rawJsonObject.getJSONArray("returnList");
                        enterprises = gson.fromJson(listJSONArray.toString(), listType);
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable error, JSONObject rawJsonObject) {
                // A network failure only shows a toast. loadCompanyCount is called only from
                // onCreate, so the list stays empty on this screen.
                super.onFailure(i, headers, error, rawJsonObject);
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        });
    }
}
