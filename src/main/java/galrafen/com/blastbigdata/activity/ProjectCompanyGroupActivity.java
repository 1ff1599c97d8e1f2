/*
 * Lists the companies of one area, fetched from the ProjectCountByCompany endpoint 10 rows at a
 * time with page numbers starting at 0. onCreate reads areaId, registers the list listener and
 * loads page 0. A refresh resets to page 0 and replaces the rows, while load-more raises page and
 * appends. Each successful response updates the shared companies list, decides whether load-more
 * remains available and posts message 0. The handler then builds an adapter over companies and
 * areaId.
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
import galrafen.com.blastbigdata.adapter.ProjectCompanyGroupAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.ProjectCompany;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目列表List
 */
public class ProjectCompanyGroupActivity extends BaseActivity implements XListView.OnXListViewListener {

    @BindView(R.id.xlv_company)
    XListView mListView;
    /**
     * Sent with every request and handed to each new adapter.
     */
    private String areaId;
    private ProjectCompanyGroupAdapter groupAdapter;
    /**
     * Zero-based page counter, so the more-data check uses page + 1 to count the pages already
     * fetched.
     */
    private int page = 0;
    private int rows = 10;
    int total = 0;
    /**
     * Row restored after each adapter rebuild; it is 0 after a refresh.
     */
    private int scrollPosition = 0;
    private ArrayList<ProjectCompany> companies = new ArrayList<>();
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private ArrayList<ProjectCompany> fetchedCompanies;
    /**
     * Gson needs this TypeToken to keep the ProjectCompany element type that erasure removes from
     * ArrayList.
     */
    private Type companyType = new TypeToken<ArrayList<ProjectCompany>>() {
    }.getType();
    // 该方法执行在ui线程
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    // Each load builds a new adapter over the same accumulated companies list and
                    // the current areaId.
                    groupAdapter = new ProjectCompanyGroupAdapter(context, companies, areaId);
                    updateListView();
                    break;

                default:
                    break;
            }
        }
    };

    private void updateListView() {
        mListView.setAdapter(groupAdapter);
        // A newly set adapter shows the list from its top, so the saved row is selected again.
        mListView.setSelection(scrollPosition);
        groupAdapter.notifyDataSetChanged();

        mListView.setPullRefreshEnable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        areaId = intent.getStringExtra("areaId");
        mListView.setXListViewListener(this);
        // Passing false keeps page at 0 and appends the first page to the empty list.
        loadCompanyGroups(false);
    }

    private void loadCompanyGroups(boolean refresh) {
        if (refresh) {
            page = 0;
            scrollPosition = 0;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("page", page);
        params.put("rows", rows);
        params.put("areaId", areaId);
        HttpHelper.post("/v1/project/ProjectCountByCompany.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        // The page > 0 check keeps the counter from going negative when a
                        // load-more fails.
                        if (!refresh && page > 0) {
                            page -= 1;
                        }
                        int INFO = Integer.parseInt(response.getString("INFO"));
                        String reason = Api.getErrorMessage(INFO);
                        ToastUtils.show(context, reason);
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
                        fetchedCompanies = gson.fromJson(returnList.toString(), companyType);
                        // 瀑布流方式添加
                        if (refresh) {
                            // A refresh replaces the rows; a load-more appends to them.
                            companies.clear();
                            companies.addAll(fetchedCompanies);
                        } else {
                            companies.addAll(fetchedCompanies);
                        }

                        // 是否还有更多数据可以加载
                        if (total <= (page + 1) * rows) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        handler.sendMessage(handler.obtainMessage(0));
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
                if (!refresh && page > 0) {
                    page -= 1;
                }
                ToastUtils.show(context, "网络异常，请检查网络设置");
                onLoadFinished();
            }
        });
    }

    /**
     * Stops both animations whichever gesture started the load, and stamps the refresh time.
     */
    private void onLoadFinished() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    protected void onTitleBackClick() {
        super.onTitleBackClick();
    }

    @Override
    protected String getTitleText() {
        return "项目";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_store_company_group;
    }

    @Override
    public void onRefresh() {
        // loadCompanyGroups(true) also clears scrollPosition and page.
        scrollPosition = 0;
        loadCompanyGroups(true);
    }

    @Override
    public void onLoadMore() {
        // Saves the last visible row and advances page before the request reads it.
        page += 1;
        scrollPosition = mListView.getLastVisiblePosition();
        loadCompanyGroups(false);
    }
}
