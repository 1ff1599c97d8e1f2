/*
 * Shows a paged, pull-to-refresh list of the blasting tasks of one project, received as the
 * serializable "projectItem" extra. loadTasks posts the user id, token, project id, page number
 * and page size to the task-list endpoint. On success it either replaces or extends the tasks list
 * and decides from the server's total whether more pages can load, then posts message 0 so the
 * handler builds a new adapter and resets the list view. onRefresh restarts from page 1,
 * onLoadMore advances pageNo before requesting, and failures step pageNo back. stopRefreshing ends
 * both spinners after every response.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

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
import galrafen.com.blastbigdata.adapter.TaskListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.ProjectDetail;
import galrafen.com.blastbigdata.bean.Task;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListActivity extends BaseActivity implements XListView.OnXListViewListener {

    @BindView(R.id.general_blue_title_tv)
    TextView titleText;
    @BindView(R.id.task_lv)
    XListView mListView;
    @BindView(R.id.project_name)
    TextView projectName;
    private ProjectDetail projectDetail;

    /**
     * One-based page index that is sent as "pageNo"; it is advanced in onLoadMore before the
     * request and stepped back when a load-more request fails.
     */
    private int pageNo = 1;
    /**
     * Page size sent as "rows" and also used to work out whether further pages exist.
     */
    private int pageSize = 10;
    int totalCount = 0;
    /**
     * Scroll position restored after each adapter rebuild, so that appending a page does not jump
     * the list back to the top.
     */
    private int lastVisiblePosition = 0;
    private Type taskListType = new TypeToken<ArrayList<Task>>() {
    }.getType();
    /**
     * Parses Task date fields that arrive in the "yyyy-MM-dd HH:mm:ss" form.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Holds every page loaded so far, and is the list handed to each new adapter.
     */
    private ArrayList<Task> tasks = new ArrayList<>();
    private ArrayList<Task> fetchedTasks;

    private TaskListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        projectDetail = (ProjectDetail) bundle.getSerializable("projectItem");
        projectName.setText(projectDetail.getProject_name());

        mListView.setXListViewListener(this);
        // The first load is not a refresh, but tasks is still empty and pageNo is 1, so appending
        // gives the first page.
        loadTasks(false);
    }

    /**
     * The adapter is recreated on every load, so the saved position has to be reapplied here.
     */
    private void setupListView() {
        mListView.setAdapter(adapter);
        mListView.setSelection(lastVisiblePosition);
        adapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(true);
    }

    /**
     * A refresh resets to page 1 and to the top of the list, and clears old rows once the response
     * arrives.
     */
    private void loadTasks(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            lastVisiblePosition = 0;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("projectId", projectDetail.getProject_id());
        params.put("pageNo", pageNo);
        params.put("rows", pageSize);
        HttpHelper.post("/v1/project/BlastingTaskBaseInfoList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (status) {
                        totalCount = Integer.valueOf(response.getString("total"));
                        JSONArray taskArray = response.getJSONArray("returnList");
                        fetchedTasks = gson.fromJson(taskArray.toString(), taskListType);
                        if (isRefresh) {
                            tasks.clear();
                            tasks.addAll(fetchedTasks);
                        } else {
                            tasks.addAll(fetchedTasks);
                        }

                        // Load-more stays enabled only while the server total exceeds the rows
                        // requested so far. For example, with a total of 25 and 10 rows per page,
                        // page 2 gives 25 <= 20, which is false, so load-more stays on; page 3
                        // gives 25 <= 30, so it turns off.
                        if (totalCount <= pageNo * pageSize) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }

                        // The adapter is rebuilt through the handler's message 0 instead of
                        // directly in this callback.
                        handler.sendMessage(handler.obtainMessage(0));
                    } else {
                        int errorCode = Integer.parseInt(response.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMessage);
                        // Undoes the increment made in onLoadMore so the next load-more asks for
                        // the same page again; a refresh is already on page 1.
                        if (!isRefresh && pageNo > 1) {
                            pageNo--;
                        }
                        // need re-login
                        if (errorCode == 7 || errorCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block ends the refresh and load-more spinners on every path,
                    // including a JSON parse error.
                    stopRefreshing();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(context, "网络异常，请检查网络设置");
                if (!isRefresh && pageNo > 1) {
                    pageNo--;
                }
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // The "last refreshed" label shows the current time after each response.
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    protected String getTitleText() {
        return "任务详情";
    }

    @Override
    public void onRefresh() {
        loadTasks(true);
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request; the response handlers move it back if
        // the request fails.
        pageNo++;
        // The current bottom row is saved so setupListView can scroll back to it once the new
        // adapter is in place.
        lastVisiblePosition = mListView.getLastVisiblePosition();
        loadTasks(false);
    }

    /**
     * Created with the no-argument Handler constructor during activity construction, so its
     * messages are handled on that thread's Looper. Only what == 0 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each rebuild wraps the same tasks list in a new adapter.
                    adapter = new TaskListAdapter(context, tasks);
                    setupListView();
                    break;
                default:
                    break;
            }
        }
    };
}
