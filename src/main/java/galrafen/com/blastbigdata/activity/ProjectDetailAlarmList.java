/*
 * Shows the alarm list for one blasting task, loaded five items per page. onCreate reads the task
 * id from the intent, registers the activity as the list's pull listener and requests the first
 * page. loadAlarms posts the request and, on success, either replaces or extends the shared alarms
 * list. It then switches load-more on or off by comparing total with page * rows, and sends
 * message 0 so the handler rebuilds the adapter and restores the scroll position. onLoadMore
 * advances page before the request, and a failed request moves it back.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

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
import galrafen.com.blastbigdata.adapter.AlarmsListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Alarms;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectDetailAlarmList extends BaseActivity implements XListView.OnXListViewListener {

    /**
     * 1-based page number sent to the server; onLoadMore increments it before the request is sent,
     * and both failure paths in loadAlarms decrement it again so a failed load can be retried at
     * the same page.
     */
    private int page = 1;
    /**
     * Page size; it is used both in the request and in the total <= page * rows test that decides
     * whether more pages remain.
     */
    private int rows = 5;

    int total = 0;
    /**
     * List position restored by setupListView after the adapter is replaced, so that a load-more
     * does not jump the list back to the top.
     */
    private int lastVisiblePosition = 0;
    /**
     * Anonymous TypeToken subclass that captures the generic ArrayList<Alarms> type, so Gson can
     * deserialize a JSON array into that list.
     */
    private Type listType = new TypeToken<ArrayList<Alarms>>() {
    }.getType();
    /**
     * Date fields in the returned JSON are parsed with the pattern yyyy-MM-dd HH:mm:ss.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private AlarmsListAdapter adapter;
    private ArrayList<Alarms> pageAlarms;
    /**
     * Every page loaded so far, in order; the adapter is built over this same list object.
     */
    private ArrayList<Alarms> alarms = new ArrayList<>();
    private String blastingTaskId;

    @BindView(R.id.alarm_lv)
    XListView mListView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_detail_alarm_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses an empty string when the intent carries no blastingTaskId, and that value is sent
        // unchanged in every request.
        blastingTaskId = getIntent().getExtras().getString("blastingTaskId", "");
        mListView.setXListViewListener(this);
        loadAlarms(false);
    }

    /**
     * Created in a field initializer on the activity's thread, so list and adapter updates posted
     * from the response callback run in handleMessage on that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 设置数据
                    adapter = new AlarmsListAdapter(context, alarms);
                    setupListView();
                    break;
            }
        }
    };

    /**
     * The adapter must be set before setSelection, because the position refers to its rows;
     * pull-to-refresh is enabled only once data has arrived.
     */
    private void setupListView() {
        mListView.setAdapter(adapter);
        mListView.setSelection(lastVisiblePosition);
        adapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(true);
    }

    /**
     * A refresh resets the request to page 1 and the scroll position to the top, and makes the
     * success path clear alarms before adding the new page.
     */
    private void loadAlarms(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            lastVisiblePosition = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("userID", BaseApplication.currentUser.getUserId());
        requestParams.put("strToken", BaseApplication.currentUser.getUserToken());
        requestParams.put("page", page);
        requestParams.put("rows", rows);
        requestParams.put("blastingTaskId", blastingTaskId);
        HttpHelper.post("/v1/police/GetAlarmList.app", requestParams,
                new LoadingResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // Boolean.parseBoolean treats any STATUS other than "true" (ignoring
                            // case) as a failure.
                            if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                                // Undoes onLoadMore's increment, so the next pull asks for the
                                // same page again; page 1 is never decremented.
                                if (!isRefresh && page > 1) {
                                    page--;
                                }
                                int info = Integer.parseInt(response.getString("INFO"));
                                String alert = Api.getErrorMessage(info);
                                ToastUtils.show(context, alert);
                                // For INFO codes 7 and 8, the user is sent to LoginActivity and
                                // the session is logged out, after the error toast.
                                if (info == 7 || info == 8) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                    SessionManager.getInstance().logout();
                                }
                            } else {
                                total = Integer.valueOf(response.getString("total"));
                                JSONArray returnList = response.getJSONArray("returnList");
                                pageAlarms = gson.fromJson(returnList.toString(), listType);
                                if (isRefresh) {
                                    alarms.clear();
                                    alarms.addAll(pageAlarms);
                                } else {
                                    alarms.addAll(pageAlarms);
                                }
                                // Example: total 12 with rows 5 gives 10 on page 2, so load-more
                                // stays on, and 15 on page 3, so it is switched off.
                                if (total <= page * rows) {
                                    mListView.setPullLoadEnable(false);
                                } else {
                                    mListView.setPullLoadEnable(true);
                                }
                                handler.sendMessage(handler.obtainMessage(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on both the STATUS failure path and a JSONException, so the
                            // refresh and load-more indicators always stop.
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtils.show(context, "网络异常，请检查网络设置");
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * Stops both pull indicators, whichever one started the request, and sets the refresh time
     * shown to the current time.
     */
    private void finishRefresh() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    protected String getTitleText() {

        return "预警信息详情";
    }

    @Override
    public void onRefresh() {
        // loadAlarms(true) also resets this value.
        lastVisiblePosition = 0;
        loadAlarms(true);
    }


    @Override
    public void onLoadMore() {
        // Records the last visible row before the request, so the rebuilt list can scroll back to
        // it after the new page is appended.
        page++;
        lastVisiblePosition = mListView.getLastVisiblePosition();
        loadAlarms(false);
    }
}
