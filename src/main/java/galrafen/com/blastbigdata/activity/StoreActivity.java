/*
 * Shows a paged, searchable list of storehouses, filtered by the area and company ids passed in
 * the launching Intent, and opens a company detail dialog when a row's company is tapped.
 * loadStores posts the search text, page number and page size to the storehouse list endpoint. On
 * success it replaces or appends to the shared stores list, turns pull-to-load on or off, and
 * posts message 0 to the handler, which rebuilds the adapter and calls updateListView.
 * Pull-to-refresh and the search button restart from page 1, while load-more advances pageNo first
 * and rolls it back if the request fails. Both response paths of the list request end in
 * finishLoading, which stops the XListView indicators.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import galrafen.com.blastbigdata.adapter.StoreInfoListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.BuildCompanyInfo;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.CompanyInfoDialog;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库房
 */
public class StoreActivity extends BaseActivity implements XListView.OnXListViewListener{


    /**
     * Shows how many rows are loaded so far. It is looked up in onCreate after the first request
     * has started, and only updateListView writes to it.
     */
    private TextView itemCountView;
    @BindView(R.id.store_lv)
    XListView mListView;
    @BindView(R.id.search_title_search_et)
    ClearEditText searchKey;

    /**
     * One-based page index sent as pageNo. onLoadMore raises it before requesting, and the failure
     * paths lower it back.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page. It is also multiplied by pageNo to decide whether more pages
     * remain.
     */
    private int pageSize = 5;
    /**
     * Total row count reported by the server in the last successful response.
     */
    int totalCount = 0;
    /**
     * List position that setSelection restores after each new adapter is attached. A first-page
     * load resets it to 0.
     */
    private int lastVisiblePosition = 0;

    /**
     * An anonymous TypeToken subclass captures the full generic type, so Gson builds an ArrayList
     * of StoreInfo objects.
     */
    private Type storeListType = new TypeToken<ArrayList<StoreInfo>>(){}.getType();
    /**
     * Parses date fields in the returned rows using the pattern yyyy-MM-dd HH:mm:ss.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Rows accumulated across all loaded pages. It is cleared only when a first-page load
     * succeeds.
     */
    private ArrayList<StoreInfo> stores = new ArrayList<>();
    /**
     * Rows from the most recent successful page, before they are added to stores.
     */
    private ArrayList<StoreInfo> pageStores;
    private String areaId;
    private String companyId;
    private BuildCompanyInfo companyInfo;
    private StoreInfoListAdapter storeAdapter;

    /**
     * Performs the UI update for message 0, which is posted after each successful list load.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // A new adapter is built over the shared stores list on every load, replacing
                    // the previous adapter and its click listener.
                    storeAdapter = new StoreInfoListAdapter(context,stores);
                    storeAdapter.setListener(new StoreInfoListAdapter.OnCompanyClickListener() {
                        @Override
                        public void onCompanyClick(String id) {
                            // A row without a company id gets a toast instead of a request.
                            if (id != null){
                                showCompanyInfo(id);
                            }else{
                                ToastUtils.show(context,"无公司信息");
                            }
                        }
                    });

                    updateListView();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        areaId = intent.getStringExtra("areaId");
        companyId = intent.getStringExtra("companyId");
        mListView.setXListViewListener(this);
        // The first load passes isFirst false while pageNo is still 1, so rows are appended to the
        // empty list and a failure does not lower pageNo.
        loadStores(false);
        itemCountView = (TextView)findViewById(R.id.tv_item_count);
    }

    /**
     * Attaches the adapter and scrolls back to the row saved by onLoadMore, or to 0 after a
     * refresh or search. The count shown is the number of loaded rows, which can be less than
     * totalCount.
     */
    private void updateListView() {
        mListView.setAdapter(storeAdapter);
        mListView.setSelection(lastVisiblePosition);
        storeAdapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(true);
        itemCountView.setText(stores.size()+"");
    }
    @Override
    public int getLayoutId() {
        return (R.layout.activity_store2);
    }

    /**
     * Restarts paging at page 1 and replaces the list with results for the current search text.
     */
    @OnClick(R.id.title_search_tv)
    void searchButton(){
        loadStores(true);
    }
    /**
     * Requests one company's details and shows them in a CompanyInfoDialog. It leaves the list and
     * paging state untouched.
     */
    private void showCompanyInfo(String companyId) {
        Api.getCompanyInfo(companyId, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    Log.e("ProjectDetail raw data", response.toString());
                    // Boolean.parseBoolean returns true only for the text true, in any case, so
                    // every other STATUS value takes the error branch.
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (status) {
                        JSONObject companyInfoObj = response.getJSONObject("infoCompany");
                        Gson gson = new Gson();
                        companyInfo = gson.fromJson(companyInfoObj.toString(), BuildCompanyInfo.class);
                        CompanyInfoDialog dialog = new CompanyInfoDialog(StoreActivity.this,companyInfo);
                        dialog.show();
                    } else {
                        // On failure, INFO carries a numeric code that Api maps to a message.
                        // Codes 7 and 8 also open LoginActivity and log out the session.
                        int errorCode = Integer.parseInt(response.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMsg);
                        if (errorCode == 7 || errorCode == 8) {
                            // 界面跳转
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * When isFirst is true the load starts over: page 1, scroll position 0, and the result
     * replaces stores instead of being appended.
     */
    private void loadStores(boolean isFirst) {
        if(isFirst) {
            pageNo = 1;
            lastVisiblePosition = 0;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        // Search text from the title bar, sent as the storehouse name filter on every load,
        // including refresh and load-more.
        params.put("storehouseName",searchKey.getText().toString());
        params.put("pageNo",pageNo);
        params.put("rows",pageSize);
        params.put("areaId",areaId);
        params.put("companyId",companyId);
        HttpHelper.post("/v1/storehouse/StorehouseList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        // A failed load-more undoes the increment made by onLoadMore, so the next
                        // pull asks for the same page again. Page 1 is never lowered.
                        if (!isFirst && pageNo > 1)
                            pageNo -= 1;
                        int errorCode = Integer.parseInt(response.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMsg);
                        if (errorCode == 7 || errorCode == 8) {
                            // 界面跳转
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        totalCount = Integer.valueOf(response.getString("total"));
                        JSONArray listSt = response.getJSONArray("returnList");
                        // The parsed page is kept in pageStores and then merged into stores
                        // according to isFirst.
                        pageStores = gson.fromJson(listSt.toString(), storeListType);
                        if(isFirst){
                            stores.clear();
                            stores.addAll(pageStores);
                        }else{
                            stores.addAll(pageStores);
                        }
                        // Load-more stays enabled only while rows remain beyond the pages already
                        // fetched. With a total of 12 and pageSize 5, page 2 gives 10 < 12, so it
                        // stays enabled; page 3 gives 15 >= 12, so it is disabled.
                        if(totalCount <= pageNo*pageSize){
                            mListView.setPullLoadEnable(false);
                        }else{
                            mListView.setPullLoadEnable(true);
                        }

                        // Passes the adapter rebuild to handler message 0.
                        handler.sendMessage(handler.obtainMessage(0));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // The finally block stops the indicators whether STATUS was true or false, or
                    // the JSON failed to parse.
                    finishLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(context, "网络异常，请检查网络设置");
                // Same rollback as in the false STATUS branch, so a network failure during
                // load-more does not skip a page.
                if (!isFirst && pageNo > 1)
                    pageNo -= 1;
                finishLoading();
            }
        });
    }

    /**
     * Stops both XListView indicators, whichever one started the request, and stamps the current
     * time as the last refresh time.
     */
    private void finishLoading(){
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    protected String getTitleText() {
        return "库房";
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 with the current search text and replaces the
        // accumulated rows.
        loadStores(true);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request and saves the last visible row, so updateListView
        // can scroll back to it after the new adapter is attached.
        pageNo += 1;
        lastVisiblePosition = mListView.getLastVisiblePosition();
        loadStores(false);
    }
}
