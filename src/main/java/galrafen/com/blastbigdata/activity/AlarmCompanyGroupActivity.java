/*
 * Shows a paged, pull-to-refresh list of companies with alarms for the area whose id arrives in
 * the "areaId" intent extra. loadData posts the user's id and token with the page, page size and
 * area to the alarm count endpoint. On success it parses "alarmList" into AlarmCompany objects and
 * either replaces or extends the shared companies list. It then sends message 0 to the handler,
 * which rebuilds the adapter and scrolls back to listPosition. onRefresh reloads page 1;
 * onLoadMore advances page first, and loadData rolls it back if the request fails.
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
import galrafen.com.blastbigdata.adapter.AlarmCompanyGroupAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.AlarmCompany;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmCompanyGroupActivity extends BaseActivity implements XListView.OnXListViewListener {

    @BindView(R.id.xlv_company)
    XListView mListView;

    private String areaId;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Total row count reported by the server; compared with page*pageSize to decide whether more
     * pages can be loaded.
     */
    int total = 0;
    /**
     * Row the list is scrolled to after each rebuild: 0 on refresh, the last visible row before a
     * load-more, so appended pages don't jump the list back to the top.
     */
    private int listPosition = 0;

    /**
     * Accumulated rows from every page loaded so far; the adapter is built over this same list.
     */
    private ArrayList<AlarmCompany> companies = new ArrayList<>();
    /**
     * Date values in the response JSON are parsed with this pattern.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * Captured through TypeToken because the element type of a generic list is erased at runtime
     * and Gson needs it to build AlarmCompany objects.
     */
    private Type listType = new TypeToken<ArrayList<AlarmCompany>>() {}.getType();
    private AlarmCompanyGroupAdapter adapter;
    /**
     * Holds only the most recently parsed page until it is copied into companies.
     */
    private ArrayList<AlarmCompany> fetchedCompanies;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A new adapter is made on each successful load, over the same companies list
                    // and the area id.
                    adapter = new AlarmCompanyGroupAdapter(context, companies, areaId);
                    setupListView();
                    break;
            }
        }
    };

    private void setupListView() {
        mListView.setAdapter(adapter);
        // Restores the saved scroll row, since setting a new adapter would otherwise leave the
        // list at its top.
        mListView.setSelection(listPosition);
        adapter.notifyDataSetChanged();
        //设置listview能够下拉
        mListView.setPullRefreshEnable(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaId = getIntent().getStringExtra("areaId");
        mListView.setXListViewListener(this);
        loadData(false);
    }

    /**
     * isRefresh true starts again from page 1 and replaces the list; false keeps the page already
     * advanced by onLoadMore and appends to the list.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            listPosition = 0;
        }
        RequestParams p = new RequestParams();
        p.put("userID", BaseApplication.currentUser.getUserId());
        p.put("strToken", BaseApplication.currentUser.getUserToken());
        p.put("page", page);
        p.put("rows", pageSize);
        p.put("areaId", areaId);

        HttpHelper.post("/v1/alarm/AlarmCountListByCompany.app", p, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                try {
                    // Boolean.parseBoolean is true only for "true" in any letter case, so any
                    // other STATUS value is handled as an error.
                    if (!Boolean.parseBoolean(jsonObject.getString("STATUS"))) {
                        // Undoes the page++ from onLoadMore so the next load-more asks for the
                        // same page again.
                        if (!isRefresh) {
                            page--;
                        }
                        int errorCode = Integer.parseInt(jsonObject.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMessage);
                        // Error codes 7 and 8 open LoginActivity and end the current session;
                        // other codes only show their message.
                        if (errorCode == 7 || errorCode == 8){
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        total = Integer.valueOf(jsonObject.getString("total"));
                        JSONArray jsonArray = jsonObject.getJSONArray("alarmList");
                        fetchedCompanies = gson.fromJson(jsonArray.toString(), listType);
                        // Refresh replaces the old rows, while load-more appends, so order follows
                        // page order.
                        if(isRefresh) {
                            companies.clear();
                            companies.addAll(fetchedCompanies);
                        } else {
                            companies.addAll(fetchedCompanies);
                        }
                        //设置listview最多加载多少条数据
                        if(total <= page*pageSize) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        // The list is rebuilt through the handler rather than directly here.
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the refresh and load-more indicators stop even when STATUS is
                    // false or the JSON can't be read.
                    finishRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                super.onFailure(statusCode, headers, throwable, jsonObject);
                // Same rollback as on a false STATUS, so a failed load-more doesn't skip a page.
                if (!isRefresh) {
                    page--;
                }
                ToastUtils.show(context, "网络异常，请检查网络设置");
                finishRefresh();
            }
        });
    }

    /**
     * Stops both indicators because either a pull-down or a load-more may have started the
     * request, and stamps the refresh time with the current time.
     */
    private void finishRefresh() {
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
        return "预警查询";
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
        listPosition = 0;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is rolled back if the request fails.
        page++;
        // Remembers where the user was so the adapter rebuilt after this page arrives can scroll
        // back there.
        listPosition = mListView.getLastVisiblePosition();
        loadData(false);
    }
}
