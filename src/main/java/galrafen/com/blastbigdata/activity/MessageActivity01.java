/*
 * Fetches an operating-count list for the logged-in user and shows it in a list view. onCreate
 * starts the request. A successful response is parsed into Operating beans with Gson, and message
 * 0 is posted to handler, which builds the adapter and attaches it to mListView. The adapter is
 * therefore created only after operatings has been filled.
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
import galrafen.com.blastbigdata.adapter.MessageAdapter01;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Operating;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity01 extends BaseActivity {


    @BindView(R.id.lstView)
    ListView mListView;
    /**
     * Holds the rows from the last successful parse. It is null until then and is replaced, not
     * appended to, on each parse.
     */
    private ArrayList<Operating> operatings;
    /**
     * Gson needs this token to know the element type Operating, which erasure drops from a plain
     * ArrayList class.
     */
    private Type listType = new TypeToken<ArrayList<Operating>>(){}.getType();
    /**
     * Date fields in each row are read with the pattern year-month-day hour:minute:second.
     */
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();


    private MessageAdapter01 adapter;

    @Override
    public int getLayoutId() {
        return R.layout.page_project01;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadOperatingCount();
    }

    /**
     * Message code 0 is the only one handled, and it is sent only after operatings is assigned.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapter = new MessageAdapter01(context, operatings);
                    setupListView();
                    break;

            }
        }
    };


    /**
     * Expects mListView to be bound and adapter to be non-null.
     */
    private void setupListView() {
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads userID and strToken from BaseApplication.currentUser, so a current user must be set
     * before this runs.
     */
    private void loadOperatingCount() {
        RequestParams params = new RequestParams();
        params.put("userID",BaseApplication.currentUser.getUserId());
        params.put("strToken",BaseApplication.currentUser.getUserToken());

        HttpHelper.post("/v1/police/OperatingCountList.app",params,
                new LoadingResponseHandler(context){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try { //返回结果
                            // Boolean.parseBoolean gives true only for the text true in any letter
                            // case, so values such as 1 or yes count as failure.
                            boolean isStatus = Boolean.parseBoolean(response
                                    .getString("STATUS"));
                            if (!isStatus) {
                                // On failure, INFO must hold an integer code, which
                                // Api.getErrorMessage maps to a toast. Codes 7 and 8 also open
                                // LoginActivity and log out the session.
                                int errorCode = Integer.parseInt(response
                                        .getString("INFO"));
                                String errorMsg = Api
                                        .getErrorMessage(errorCode);
                                ToastUtils.show(context, errorMsg);
                                if (errorCode == 7 || errorCode == 8) {
                                    Intent intent = new Intent(context,
                                            LoginActivity.class);
                                    startActivity(intent);
                                    SessionManager.getInstance().logout();
                                }

                            } else {
                                // An empty returnList yields an empty list. A missing STATUS, INFO
                                // or returnList key throws JSONException, which is only printed,
                                // so no list is shown.
                                JSONArray jsonArray = response.getJSONArray("returnList");

                                operatings = gson.fromJson(jsonArray.toString(), listType);

                                handler.sendMessage(handler.obtainMessage(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        // Transport or HTTP errors show a fixed network-error toast and leave the
                        // list as it was.
                        ToastUtils.show(context, "网络异常，请检查网络设置");
                    }
                });



    }
    @Override
    protected String getTitleText() {
        return "消息查询";
    }
}
