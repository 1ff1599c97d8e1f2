/*
 * Shows a paged list of alarms fetched from the server, with pull-to-refresh and load-more.
 * onStart and onRefresh reload from page 1, while onLoadMore moves to the next page and remembers
 * the scroll position. loadAlarms posts the user's credentials and paging values, then parses
 * returnList with Gson. The parsed items either replace or extend the shared alarms list, and a
 * handler message rebuilds the adapter. On an error or a network failure, a load-more page
 * increment is rolled back and the list's loading indicators are stopped.
 */
package galrafen.com.blastbigdata.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.activity.LoginActivity;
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

public class AlarmFragment extends Fragment implements XListView.OnXListViewListener {
    private Unbinder unbinder;
    @BindView(R.id.alarm_lv)
    XListView mListView;

    private Context context;
    private AlarmsListAdapter adapter;
    private ArrayList<Alarms> fetchedAlarms;
    /**
     * One-based page index sent to the server. A failed load-more decrements it, so the next
     * attempt asks for the same page again.
     */
    private int page=1;
    private int pageSize = 5;

    /**
     * Server-reported alarm count, compared with page*pageSize to decide whether load-more stays
     * enabled.
     */
    int total=0;
    /**
     * True means rebuild the list from page 1; false means append the next page. Set before every
     * loadAlarms call.
     */
    boolean isRefresh;
    /**
     * 滚动显示和点击时item的位置（不含头部item位置）
     */
    private int scrollPosition = 0;




    /**
     * Gson needs this token because the Alarms element type of the generic list is erased at
     * runtime.
     */
    private Type listType = new TypeToken<ArrayList<Alarms>>() {}.getType();

    /**
     * Date pattern Gson uses when parsing date fields in the alarm JSON.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * 此页面保存的列表值
     */
    private ArrayList<Alarms> alarms = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Skips the rebuild if the view was destroyed while the message was pending.
                    if (mListView == null) break;
                    adapter = new AlarmsListAdapter(context, alarms);
                    setupListView();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.alarm_fragment,container,false);
        unbinder = ButterKnife.bind(this,v);

        return v;
    }

    private void setupListView() {
        mListView.setAdapter(adapter);
        // Restores the position: 0 after a refresh, or the last visible row before a load-more, so
        // appended rows appear below where the user was.
        mListView.setSelection(scrollPosition);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every time the fragment starts, the list is reloaded from the first page.
        isRefresh = true;
        loadAlarms();
    }



    private void loadAlarms() {
        // A load-more keeps the page that onLoadMore already incremented.
        if (isRefresh) {
            page=1;
            scrollPosition=0;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("page", page);
        params.put("rows", pageSize);
        params.put("handleState", "1");
        HttpHelper.post("/v1/police/GetAlarmList.app", params, new LoadingResponseHandler(context) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // ButterKnife's unbind clears mListView, so a response arriving after
                // onDestroyView is ignored.
                if (mListView == null) {
                    return;
                }
                try {
                    // The STATUS string counts as success only when it reads "true", ignoring
                    // case; otherwise INFO holds a numeric error code.
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        int typeCode = Integer.parseInt(response.getString("INFO"));
                        String msg = Api.getErrorMessage(typeCode);
                        ToastUtils.show(AlarmFragment.this.context, msg);
                        if (!isRefresh) {
                            page--;
                        }
                        // Codes 7 and 8 send the user to LoginActivity and end the session.
                        if (typeCode == 7 || typeCode == 8) {
                            Intent i = new Intent(AlarmFragment.this.context, LoginActivity.class);
                            startActivity(i);

                            SessionManager.getInstance().logout();
                        }
                    } else {
                        total = Integer.valueOf(response.getString("total"));
                        JSONArray alarmsJson = response.getJSONArray("returnList");
                        fetchedAlarms = gson.fromJson(alarmsJson.toString(), listType);

                        if (isRefresh) {
                            alarms.clear();
                            alarms.addAll(fetchedAlarms);
                        } else {
                            alarms.addAll(fetchedAlarms);
                        }
                        // Example with pageSize 5 and total 12: page 2 gives 10 < 12, so load-more
                        // stays on; page 3 gives 15 >= 12, so it is disabled.
                        if(total<=page*pageSize){
//                            已经是最后一页
                            mListView.setPullLoadEnable(false);
                        }else {
                            mListView.setPullLoadEnable(true);
                        }
                        // Redrawing goes through handler message 0, which creates a new adapter
                        // over the alarms list.
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!isRefresh) {
                        page--;
                    }
                } finally {
                    // Runs whether parsing succeeds or throws, so the refresh and load-more
                    // indicators always stop after a response.
                    stopRefreshing();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                // Only a load-more advanced the page, so only that case is undone.
                if (!isRefresh) {
                    page--;
                }
                ToastUtils.show(AlarmFragment.this.context, "网络异常，请检查网络设置");
                stopRefreshing();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void stopRefreshing() {
        if (mListView == null) {
            return;
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // Records the time of this attempt as the refresh time, even when it failed.
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }
    @Override
    public void onRefresh() {
        scrollPosition=0;
        isRefresh = true;
        loadAlarms();
    }

    @Override
    public void onLoadMore() {
        page++;
        // Captured before loading so setupListView can return to this row once the new page is
        // appended.
        scrollPosition = mListView.getLastVisiblePosition();
        isRefresh = false;
        loadAlarms();
    }
}
