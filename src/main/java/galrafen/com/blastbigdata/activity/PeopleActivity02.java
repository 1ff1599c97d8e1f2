/*
 * Lists people entries for one area from the UserCountList.app endpoint. onCreate reads areaId
 * from the intent and calls loadPeople, which posts the current user's id and token together with
 * that area. A reply whose STATUS is true has its "returnList" array parsed by Gson into people.
 * Message 0 posted to handler then wraps people in a PeopleAdapter02 and attaches it to the list
 * view. A false STATUS shows the mapped error and, for codes 7 or 8, opens login and logs out;
 * network failures show a toast.
 */
package galrafen.com.blastbigdata.activity;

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
import galrafen.com.blastbigdata.adapter.PeopleAdapter02;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.People01;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeopleActivity02 extends BaseActivity {

    @BindView(R.id.lstView)
    ListView mListView;

    private PeopleAdapter02 adapter;
    private ArrayList<People01> people;
    /**
     * TypeToken carries the full ArrayList<People01> type so Gson can create People01 elements.
     */
    private Type listType = new TypeToken<ArrayList<People01>>() {
    }.getType();
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private String areaId;

    /**
     * Bound to the looper of the thread that creates the activity; message 0 rebuilds adapter from
     * people and installs it, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapter = new PeopleAdapter02(context, people);
                    setupListView();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.page_project01;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike PeopleActivity, an absent areaId extra is not replaced with an empty string here.
        areaId = getIntent().getStringExtra("areaId");
        loadPeople();
    }

    /**
     * Depends on adapter having been created by message 0 first.
     */
    private void setupListView() {
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void loadPeople() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userID", BaseApplication.currentUser.getUserId());
        requestParams.put("strToken", BaseApplication.currentUser.getUserToken());
        // Sent under the key areaId next to the user's credentials.
        requestParams.put("areaId", areaId);//区域ID
        HttpHelper.post("/v1/user/UserCountList.app",
                requestParams, new LoadingResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            boolean ok = Boolean.parseBoolean(response
                                    .getString("STATUS"));
                            if (!ok) {
                                // INFO holds a numeric error code that Api.getErrorMessage turns
                                // into the toast text; codes 7 and 8 also end the session.
                                int errCode = Integer.parseInt(response
                                        .getString("INFO"));
                                String errMsg = Api.getErrorMessage(errCode);

                                ToastUtils.show(context, errMsg);

                                if (errCode == 7 || errCode == 8) {
                                    Intent intent = new Intent(context,
                                            LoginActivity.class);
                                    startActivity(intent);
                                    SessionManager.getInstance().logout();
                                }
                            } else {
                                // If returnList is absent, JSONException is printed and no message
                                // is posted, so the list stays empty.
                                JSONArray payload = response
                                        .getJSONArray("returnList");

                                people = gson.fromJson(
                                        payload.toString(),
                                        listType);
                                // The list is set up when the handler processes message 0, after
                                // this callback returns.
                                handler.sendMessage(handler.obtainMessage(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorInfo) {
                        super.onFailure(statusCode, headers, throwable,
                                errorInfo);
                        ToastUtils.show(context, "网络异常，请检查网络设置");
                    }
                });
    }

    @Override
    protected String getTitleText() {
        return "人员";
    }
}
