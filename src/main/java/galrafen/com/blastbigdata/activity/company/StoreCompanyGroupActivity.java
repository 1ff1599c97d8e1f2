/*
 * Shows a paged list of companies with storehouse counts for the area passed in the launching
 * intent, with pull-to-refresh and load-more. loadCompanies posts credentials, page and area id.
 * On success it merges the parsed Company records into companyList and sends message 0; the
 * handler then builds a new adapter over that list and calls refreshList. Refresh restarts at page
 * 0 and replaces the list, load-more moves one page forward and appends, and both failure paths
 * undo that forward step.
 */
package galrafen.com.blastbigdata.activity.company;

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
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.adapter.StoreCompanyGroupAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Company;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库房公司分组
 */
public class StoreCompanyGroupActivity extends BaseActivity implements XListView.OnXListViewListener {

    @BindView(R.id.xlv_company)
    XListView mListView;
    private StoreCompanyGroupAdapter adapter;
    /**
     * Read from the "areaId" intent extra in onCreate and passed with each request and to each
     * adapter.
     */
    private String areaId;
    /**
     * Zero-based page sent as "page". Refresh resets it to 0; load-more increments it before the
     * request and a failed load-more takes it back.
     */
    private int pageIndex = 0;
    /**
     * Rows per page, also used in the end-of-data test.
     */
    private int pageSize = 10;
    int total = 0;
    /**
     * Set by onLoadMore and reapplied after the adapter is replaced; cleared on refresh so the
     * list goes back to the top.
     */
    private int lastVisiblePosition = 0;
    /**
     * Holds rows from every page loaded so far; it is changed in place and passed to each new
     * adapter.
     */
    private ArrayList<Company> companyList=new ArrayList<>();
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private Type listType = new TypeToken<ArrayList<Company>>() {
    }.getType();
    private ArrayList<Company> companyResults;
    @Override
    public int getLayoutId() {
        return R.layout.page_store_company_group;
    }
    @Override
    public void onRefresh() {
        this.lastVisiblePosition = 0;
        loadCompanies(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaId = this.getIntent().getStringExtra("areaId");
        // The listener is registered before the first request, so pull gestures work even if the
        // first load fails.
        mListView.setXListViewListener(this);
        loadCompanies(false);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A new adapter is built on every update over the same companyList, together
                    // with areaId.
                    adapter = new StoreCompanyGroupAdapter(context,
                            companyList,areaId);
                    refreshList();
                    break;
            }
        }
    };

    /**
     * Setting the adapter resets scrolling, so the saved row is applied again afterwards.
     */
    private void refreshList() {
        mListView.setAdapter(adapter);
        mListView.setSelection(lastVisiblePosition);
        adapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(true);
    }

    /**
     * With clear true, the request starts at page 0 and the top, and the results replace
     * companyList; with false, it uses the pageIndex set by onLoadMore and appends.
     */
    private void loadCompanies(final boolean clear) {
        if (clear) {
            this.pageIndex = 0;
            this.lastVisiblePosition = 0;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("page", pageIndex);
        params.put("rows", pageSize);
        params.put("areaId", areaId);

        HttpHelper.post("/v1/storehouse/StorehouseCountByCompany.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject body) {
                super.onSuccess(statusCode, headers, body);
                try {
                    if (Boolean.parseBoolean(body.getString("STATUS"))) {
                        total = Integer.valueOf(body.getString("total"));
                        JSONArray posArray = body.getJSONArray("returnList");
                        companyResults = gson.fromJson(posArray.toString(), listType);
                        if (clear) {
                            companyList.clear();
                            companyList.addAll(companyResults);
                        } else {
                            companyList.addAll(companyResults);
                        }
                        // Example with total 25 and pageSize 10: at pageIndex 1, 20 < 25, so
                        // load-more stays on; at pageIndex 2, 30 >= 25, so it is turned off. An
                        // empty result with total 0 turns it off at once.
                        if (total <= (pageIndex + 1) * pageSize) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        handler.sendMessage(handler.obtainMessage(0));
                    } else {
                        // Undoes the increment from onLoadMore so the next attempt asks for the
                        // same page; a refresh is already at 0.
                        if (!clear && pageIndex > 0) {
                            pageIndex--;
                        }
                        String txt = body.getString("INFO");
                        int info = Integer.parseInt(txt);
                        String message = Api.getErrorMessage(info);
                        ToastUtils.show(context, message);
                        // Codes 7 and 8 also open LoginActivity and log the session out.
                        if (info == 7 || info == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    }
                } catch (JSONException e) {
                    // Parsing errors are only logged; the finally block still stops the
                    // indicators.
                    e.printStackTrace();
                } finally {
                    finishLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject error) {
                super.onFailure(statusCode, headers, t, error);
                ToastUtils.show(context, "网络异常，请检查网络设置");
                // Same rollback as the error branch, so a retry asks for the page that failed.
                if (!clear && pageIndex > 0) {
                    pageIndex--;
                }
                finishLoading();
            }
        });
    }

    /**
     * Stops both pull animations and stamps the refresh time; every response path, success or
     * failure, calls it.
     */
    private void finishLoading() {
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
        return "库房";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request, and the failure paths move it back.
        pageIndex++;
        this.lastVisiblePosition = mListView.getLastVisiblePosition();
        loadCompanies(false);
    }
}
