/*
 * Shows one project's alarms in a pull-to-refresh XListView, fetched page by page from the
 * GetAlarmList endpoint. onCreate reads projectId and starts the first load. onRefresh and
 * onLoadMore both go through loadAlarms, whose callback merges each page into the shared alarms
 * list and posts message 0 so the handler rebuilds the adapter. page, scrollPosition and total are
 * shared between the gesture callbacks and the response callback. For that reason onLoadMore must
 * advance page before loadAlarms reads it.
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

/**
 * Alarm list for one project, paged 5 rows at a time from page 1; onRefresh reloads from the
 * start and onLoadMore appends the next page.
 */
public class ProjectAlarmList extends BaseActivity implements XListView.OnXListViewListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_alarm_list;
    }

    @BindView(R.id.alarm_lv)
    XListView mListView;
    private AlarmsListAdapter alarmsListAdapter;
    /**
     * One-based page number sent as "page". onLoadMore raises it before the request, and the
     * failure paths of a load-more step it back.
     */
    private int page = 1;
    private int rows = 5;
    private String projectId;
    private ArrayList<Alarms> fetchedAlarms;
    /**
     * Server-reported count of all alarms, compared against page * rows to decide whether
     * load-more stays enabled.
     */
    int total = 0;
    /**
     * Row restored after the adapter is rebuilt: the last visible row when load-more started, or 0
     * after a refresh.
     */
    private int scrollPosition = 0;

    /**
     * Gson needs this TypeToken to keep the Alarms element type that erasure removes from
     * ArrayList.
     */
    private Type alarmType = new TypeToken<ArrayList<Alarms>>() {
    }.getType();
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * Rows accumulated across pages; each rebuilt adapter is handed this same list.
     */
    private ArrayList<Alarms> alarms = new ArrayList<>();
    // 该方法执行在ui线程
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    alarmsListAdapter = new AlarmsListAdapter(context, alarms);
                    updateListView();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching Intent must carry an extras bundle; a missing projectId key falls back to
        // an empty string.
        projectId = getIntent().getExtras().getString("projectId", "");
        // The listener is registered before the first load so pull gestures reach onRefresh and
        // onLoadMore.
        mListView.setXListViewListener(this);
        // Passing false keeps page at 1 and appends the first page to the still-empty list.
        loadAlarms(false);
    }

    private void updateListView() {
        // Setting the adapter again puts the list back at its top, so setSelection moves it to the
        // saved row, such as the last row visible before load-more.
        mListView.setAdapter(alarmsListAdapter);
        mListView.setSelection(scrollPosition);
        alarmsListAdapter.notifyDataSetChanged();

        mListView.setPullRefreshEnable(true);
    }

    private void loadAlarms(boolean refresh) {
        // A refresh restarts at page 1 and scrolls to the top; a plain load keeps whatever page
        // onLoadMore set.
        if (refresh) {
            page = 1;
            scrollPosition = 0;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("page", page);
        params.put("rows", rows);
        params.put("projectId", projectId);
        HttpHelper.post("/v1/police/GetAlarmList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // STATUS arrives as a string; any text other than "true" parses as false and
                    // takes the error branch.
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        int INFO = Integer.parseInt(response.getString("INFO"));
                        String reason = Api.getErrorMessage(INFO);
                        ToastUtils.show(context, reason);
                        // Only a load-more advanced page, so only a load-more is rolled back here.
                        if (!refresh) {
                            page -= 1;
                        }
                        // INFO codes 7 and 8 open LoginActivity and log out the session after the
                        // toast has shown the reason.
                        if (INFO == 7 || INFO == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        total = Integer.valueOf(response.getString("total"));
                        JSONArray returnList = response.getJSONArray("returnList");
                        fetchedAlarms = gson.fromJson(returnList.toString(), alarmType);
                        // 瀑布流方式添加
                        if (refresh) {
                            // A refresh replaces the rows and a load-more appends to them.
                            alarms.clear();
                            alarms.addAll(fetchedAlarms);
                        } else {
                            alarms.addAll(fetchedAlarms);
                        }

                        // 是否还有更多数据可以加载
                        if (total <= page * rows) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        // The adapter is rebuilt through the handler rather than inline in the
                        // callback.
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    // A missing or malformed field skips the list update, but the finally block
                    // still stops the spinners.
                    e.printStackTrace();
                } finally {
                    onLoadFinished();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                ToastUtils.show(context, "网络异常，请检查网络设置");
                if (!refresh) {
                    page -= 1;
                }
                onLoadFinished();
            }
        });
    }

    /**
     * Ends both the header and the footer animation whichever gesture started the load, then
     * stamps the refresh time.
     */
    private void onLoadFinished() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    public void onRefresh() {
        // loadAlarms(true) also resets scrollPosition, so the list returns to the top either way.
        scrollPosition = 0;
        loadAlarms(true);
    }

    @Override
    public void onLoadMore() {
        page += 1;
        // Saves the last visible row so the rebuilt adapter does not jump back to the first row.
        scrollPosition = mListView.getLastVisiblePosition();
        loadAlarms(false);
    }

    @Override
    protected String getTitleText() {
        return "预警信息";
    }
}
