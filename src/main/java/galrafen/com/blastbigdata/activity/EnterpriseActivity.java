/*
 * Shows a paged, searchable list of companies in one area, five rows per request, with a label
 * counting the rows loaded. loadEnterprises is the single loader: onCreate, the search button,
 * pull-to-refresh and load-more all call it, and they share currentPage, lastVisiblePosition and
 * the enterprises list. The network callback fills the list and posts message 0. The handler then
 * rebuilds the adapter on the main thread, and refreshUi repaints and restores the scroll
 * position.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import galrafen.com.blastbigdata.adapter.EnterpriseListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.CompanyExamine;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseActivity extends BaseActivity implements XListView
        .OnXListViewListener {
    @BindView(R.id.enterprise_lv)
    XListView mListView;
    @BindView(R.id.search_title_search_et)
    ClearEditText searchKey;
    @BindView(R.id.tv_item_count)
    TextView mItemCount;

    private ArrayList<CompanyExamine> fetched;
    private EnterpriseListAdapter listAdapter;
    private int currentPage = 1;//请求的页码，从1开始（1为首页）
    private int pageSize = 5;
    int totalCount = 0;
    private int lastVisiblePosition = 0;
    private Type listType = new TypeToken<ArrayList<CompanyExamine>>() {}.getType();
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    /**
     * Rows loaded so far for the current search. A refresh clears it, and load-more appends to it.
     */
    private ArrayList<CompanyExamine> enterprises = new ArrayList<>();
    private String areaId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaId = getIntent().getStringExtra("areaId");
        mListView.setXListViewListener(this);
        loadEnterprises(false);
    }

    /**
     * Runs on the main thread that created the activity. Message 0 replaces the adapter with a new
     * one over enterprises.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    listAdapter = new EnterpriseListAdapter(context, enterprises);
                    refreshUi();
                    break;
            }
        }
    };

    private void refreshUi() {
        mListView.setAdapter(listAdapter);
        mListView.setSelection(lastVisiblePosition);
        listAdapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(true);
        // Shows the number of rows loaded, not the server total. After two pages of 5 it shows 10
        // even when total is 23.
        mItemCount.setText("" + enterprises.size());
    }

    @Override
    protected String getTitleText() {
        return "企业";
    }

    @OnClick(R.id.txtSearch)
    void searchButton() {
        loadEnterprises(true);
    }

    /**
     * refresh true restarts from page 1 at the list top; false fetches currentPage as set by
     * onLoadMore or the initial 1. The search text goes out as companyName on every call, so
     * load-more keeps the current filter.
     */
    private void loadEnterprises(boolean refresh) {
        if (refresh) {
            currentPage = 1;
            lastVisiblePosition = 0;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("companyName", searchKey.getText().toString());
        params.put("pageNo", currentPage);
        params.put("rows", pageSize);
        params.put("areaId",areaId);
        HttpHelper.post("/v1/compnay/InfoCompanyList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject rawJsonObject) {
                super.onSuccess(i, headers, rawJsonObject);
                try {
                    if (!Boolean.parseBoolean(rawJsonObject.getString("STATUS"))) {
                        // A failed load-more undoes the increment made by onLoadMore, so the next
                        // attempt asks for the same page again.
                        if (!refresh) {
                            currentPage -= 1;
                        }
                        int errCode = Integer.parseInt(rawJsonObject.getString("INFO"));
                        String errMsg = Api.getErrorMessage(errCode);
                        ToastUtils.show(context, errMsg);
                        if (errCode == 7 || errCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        totalCount = Integer.valueOf(rawJsonObject.getString("total"));
                        JSONArray pageJSONArray = rawJsonObject.getJSONArray("returnList");
                        fetched = gson.fromJson(pageJSONArray.toString(), listType);
                        if (refresh) {
                            enterprises.clear();
                            enterprises.addAll(fetched);
                        } else {
                            enterprises.addAll(fetched);
                        }
                        // With pageSize 5 and total 12, page 2 gives 12 <= 10 false, so load-more
                        // stays on. Page 3 gives 12 <= 15, so it is turned off.
                        if (totalCount <= currentPage * pageSize) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    finishLoading();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable error, JSONObject rawJsonObject) {
                super.onFailure(i, headers, error, rawJsonObject);
                ToastUtils.show(context, "网络异常，请检查网络设置");
                // This undoes the page increment just as for a server error, so a retry after a
                // network failure asks for the page that failed.
                if (!refresh) {
                    currentPage -= 1;
                }
                finishLoading();
            }
        });
    }

    private void finishLoading() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil
                .now()));
    }

    @Override
    public void onRefresh() {

        loadEnterprises(true);
        
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and the last visible row is saved for refreshUi
        // to scroll back to.
        currentPage +=1;
        lastVisiblePosition = mListView.getLastVisiblePosition();
        loadEnterprises(false);
    }
}
