/*
 * Lists the projects of one company in one area, with an optional name search, paged 10 rows at a
 * time from page 1 through the InfoBaseProjectList endpoint. onCreate reads companyId and areaId
 * from the Intent and loads. The search button and pull-to-refresh reload from page 1 with the
 * current search text, while load-more appends the next page. Each successful response updates the
 * shared projects list and posts message 1. The handler then builds a fresh adapter, restores the
 * scroll row and shows how many projects are loaded.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.adapter.ProjectListItemAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.ProjectListItem;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectCompanyDetailActivity extends BaseActivity implements XListView.OnXListViewListener {

    /**
     * Shows the number of projects loaded so far, not the server total.
     */
    @BindView(R.id.tv_item_count)
    TextView mItemCount;
    @BindView(R.id.search_title_search_et)
    ClearEditText searchKey;
    @BindView(R.id.lstView)
    XListView xListView;
    private ProjectListItemAdapter projectAdapter;
    /**
     * These defaults are replaced in onCreate, where getStringExtra yields null if the launching
     * Intent lacks the extra.
     */
    private String companyId = "";
    private String areaId = "";
    private Type projectType = new TypeToken<ArrayList<ProjectListItem>>() {
    }.getType();
    private ArrayList<ProjectListItem> projects = new ArrayList<>();
    private ArrayList<ProjectListItem> fetchedProjects;
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * One-based page counter, kept at 1 or more by the guards in the failure paths.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Server-reported count of all matching projects, used only to decide whether load-more stays
     * enabled.
     */
    int total = 0;
    /**
     * Row restored after each adapter rebuild; it is set by onLoadMore and cleared by any refresh
     * or search.
     */
    private int scrollPosition = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    projectAdapter = new ProjectListItemAdapter(context, projects);
                    updateListView();
                    break;
                default:
                    break;
            }
        }
    };

    private void updateListView() {
        xListView.setAdapter(projectAdapter);
        // A newly set adapter starts at the top, so the saved row is selected again.
        xListView.setSelection(scrollPosition);
        projectAdapter.notifyDataSetChanged();
        xListView.setPullRefreshEnable(true);
        // After two full pages this reads 20, even if the server total is 35.
        mItemCount.setText(projects.size() + "");

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_project_company_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        companyId = intent.getStringExtra("companyId");
        areaId = intent.getStringExtra("areaId");
        xListView.setXListViewListener(this);
        // Passing false keeps page at 1 and appends the first page to the still-empty list.
        loadProjects(false);

    }

    /**
     * Restarts paging so the results for a new name replace the previous list instead of being
     * appended to it.
     */
    @OnClick(R.id.search_title_search_button)
    void searchButton() {
        loadProjects(true);
    }

    private void loadProjects(boolean refresh) {
        if (refresh) {
            page = 1;
            scrollPosition = 0;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        // The search text goes on every request, including load-more, so later pages keep the same
        // filter while the box is unchanged; an empty box sends an empty name.
        params.put("projectName", searchKey.getText().toString());
        // This endpoint takes the page number under "pageNo".
        params.put("pageNo", page);
        params.put("rows", rows);
        params.put("areaId", areaId);
        params.put("companyId", companyId);
        HttpHelper.post("/v1/project/InfoBaseProjectList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        int INFO = Integer.parseInt(response.getString("INFO"));
                        String reason = Api.getErrorMessage(INFO);
                        ToastUtils.show(context, reason);
                        // The page > 1 check keeps a failed load-more from pushing page below 1.
                        if (!refresh && page > 1) {
                            page -= 1;
                        }
                        // INFO codes 7 and 8 open LoginActivity and log out the session after the
                        // toast.
                        if (INFO == 7 || INFO == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        total = Integer.valueOf(response.getString("total"));
                        JSONArray returnList = response.getJSONArray("returnList");
                        fetchedProjects = gson.fromJson(returnList.toString(), projectType);
                        // 瀑布流方式添加
                        if (refresh) {
                            // A refresh or search replaces the rows; a load-more appends to them.
                            projects.clear();
                            projects.addAll(fetchedProjects);
                        } else {
                            projects.addAll(fetchedProjects);
                        }
                        // 是否还有更多数据可以加载
                        if (total <= page * rows) {
                            xListView.setPullLoadEnable(false);
                        } else {
                            xListView.setPullLoadEnable(true);
                        }
                        // Message 1 matches the handler's only case, which rebuilds the adapter.
                        handler.sendMessage(handler.obtainMessage(1));
                    }
                } catch (JSONException e) {
                    // A malformed field skips the update, but finally still stops both spinners.
                    e.printStackTrace();
                } finally {
                    onLoadFinished();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                ToastUtils.show(context, "网络异常，请检查网络设置");
                if (!refresh && page > 1) {
                    page -= 1;
                }
                onLoadFinished();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "项目详情";
    }

    /**
     * Stops the header and footer animations whichever gesture started the load, and stamps the
     * refresh time.
     */
    private void onLoadFinished() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    public void onRefresh() {
        // loadProjects(true) itself resets page and scrollPosition.
        loadProjects(true);
    }

    @Override
    public void onLoadMore() {
        // page must be advanced before the call, because loadProjects reads it to build the
        // request.
        page += 1;
        scrollPosition = xListView.getLastVisiblePosition();
        loadProjects(false);
    }
}
