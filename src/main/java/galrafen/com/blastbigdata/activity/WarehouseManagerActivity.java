/*
 * Lists the keeper staff of one company and area and lets the user search by name. onCreate reads
 * companyId and areaId from the intent and sends two independent requests, one for company info
 * and one for the people list. A successful people response, and a company response once an
 * adapter exists, both post message 0 to a Handler. The Handler rebuilds PeopleListAdapter from
 * the shared peopleList and companyInfo and reattaches it. The paging state (pageNo, lastPosition)
 * is shared by those callbacks and by the XListView refresh and load-more hooks.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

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
import galrafen.com.blastbigdata.adapter.PeopleListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.BuildCompanyInfo;
import galrafen.com.blastbigdata.bean.People;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仓库管理页面
 */
public class WarehouseManagerActivity extends BaseActivity implements XListView.OnXListViewListener {

    private PeopleListAdapter adapter;// 人员列表
    @BindView(R.id.warehouse_manager_lv)
    XListView mListView;
    @BindView(R.id.search_title_search_et)
    ClearEditText searchKey;

    private String companyId;
    private String areaId;

    /**
     * Page counter sent as pageNo. A refreshing load resets it to 1 and onLoadMore increments it.
     */
    private int pageNo = 1;
    /**
     * Page size sent as rows. At Integer.MAX_VALUE a single request asks for every matching
     * record.
     */
    private int rows = Integer.MAX_VALUE;

    private BuildCompanyInfo companyInfo;// 建站单位信息

    /**
     * Server-reported total from the last successful list response. It is compared with pageNo *
     * rows to decide whether more pages remain.
     */
    int totalCount = 0;
    /**
     * The page parsed most recently from returnList, which onSuccess merges into peopleList.
     */
    private ArrayList<People> pageResult;
    /**
     * Position saved in onLoadMore and restored by setupListView after the adapter is replaced.
     */
    private int lastPosition = 0;
    /**
     * The TypeToken keeps the ArrayList<People> generic type, so Gson builds People elements
     * instead of maps.
     */
    private Type peopleType = new TypeToken<ArrayList<People>>() {
    }.getType();// 人员Type
    /**
     * Date fields in People JSON are parsed with this pattern. The company parser uses a default
     * Gson instead.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * Accumulated list passed to every new adapter. The same list object is kept throughout and
     * only refresh clears it.
     */
    private ArrayList<People> peopleList = new ArrayList<>();// 人员List

    @Override
    public int getLayoutId() {
        return R.layout.activity_warehouse_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        companyId = intent.getStringExtra("companyId");
        areaId = intent.getStringExtra("areaId");
        // Registered before any request so that pull gestures reach onRefresh and onLoadMore.
        mListView.setXListViewListener(this);
        // Both requests run independently. The adapter is rebuilt if the company info arrives
        // after the people list.
        loadCompanyInfo(companyId);
        // The first load does not reset pageNo, which already starts at 1. peopleList starts
        // empty, so appending is the same as replacing.
        loadPeople(false);
    }

    private void loadCompanyInfo(String companyId) {
        Api.getCompanyInfo(companyId, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    Log.e("ProjectDetail raw data", response.toString());
                    // 判断响应数据的状态，如果true继续进行，false输出情况
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        // On failure, INFO is parsed as an integer error code and
                        // Api.getErrorMessage turns it into text for the toast.
                        int errorType = Integer.parseInt(response.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(errorType);
                        ToastUtils.show(WarehouseManagerActivity.this.context, errorMessage);
                        // 如果errorType为7或8，跳转到登录页面
                        if (errorType == 7 || errorType == 8) {
                            // Codes 7 and 8 open the login screen and clear the session, without
                            // finishing this screen.
                            Intent intent = new Intent(WarehouseManagerActivity.this.context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                        return;
                    }
                    // 获取建站单位信息
                    JSONObject companyJsonObject = response.getJSONObject("infoCompany");
                    Gson gson = new Gson();
                    // companyInfo is replaced on each success and is read only when the Handler
                    // builds a new adapter.
                    companyInfo = gson.fromJson(companyJsonObject.toString(), BuildCompanyInfo.class);
                    // With no adapter yet, the people list has not been shown, and its own message
                    // 0 will pick up companyInfo later. Otherwise the adapter is rebuilt so that
                    // it receives the company data.
                    if (adapter != null) {
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(WarehouseManagerActivity.this.context, "网络异常，请检查网络设置");
            }
        });
    }

    private void setupListView() {
        // Attaching a new adapter resets the scroll position, so setSelection afterwards restores
        // lastPosition.
        mListView.setAdapter(adapter);
        mListView.setSelection(lastPosition);
        adapter.notifyDataSetChanged();
        // This runs after loadPeople's onSuccess has set pull-load, so the value left in place is
        // false.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
    }

    @OnClick(R.id.search_title_search_btn)
    void searchButton() {
        // A search starts again at page 1 and replaces the list with results for the current
        // search text.
        loadPeople(true);
    }

    private void loadPeople(final boolean refresh) {
        // Only a refresh resets paging. A load-more keeps the pageNo that onLoadMore already
        // advanced.
        if (refresh) {
            pageNo = 1;
        }
        RequestParams params = new RequestParams();
        // Credentials come from currentUser, userType is fixed at "5", and userName is the current
        // search text.
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("userType", "5");
        params.put("userName", searchKey.getText().toString());
        params.put("pageNo", pageNo);
        params.put("rows", rows);
        params.put("companyId", companyId);
        params.put("areaId", areaId);
        HttpHelper.post("/v1/user/UserList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {// 如果获取失败
                        int errorType = Integer.parseInt(response.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(errorType);
                        ToastUtils.show(WarehouseManagerActivity.this.context, errorMessage);
                        if (errorType == 7 || errorType == 8) {
                            Intent intent = new Intent(WarehouseManagerActivity.this.context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                        return;
                    } else {
                        // total arrives as a string and is converted with Integer.valueOf.
                        totalCount = Integer.valueOf(response.getString("total"));
                        JSONArray jsonArray = response.getJSONArray("returnList");
                        pageResult = gson.fromJson(jsonArray.toString(), peopleType);
                        // A refresh replaces the list contents and any other load appends the
                        // page. Both paths keep the same list object.
                        if (refresh) {
                            peopleList.clear();
                            peopleList.addAll(pageResult);
                        } else {
                            peopleList.addAll(pageResult);
                        }
                        // More pages remain only while total exceeds the number of rows requested
                        // so far. Example: with rows 20 and total 45, page 2 gives 40 < 45 so
                        // load-more stays on, and page 3 gives 60 >= 45 so it turns off. With rows
                        // at Integer.MAX_VALUE, page 1 already covers any int total.
                        if (totalCount <= pageNo * rows) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        // The UI update goes through the Handler, which rebuilds the adapter.
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs for both STATUS outcomes and for JSON errors; onFailure stops it too.
                    stopRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(WarehouseManagerActivity.this.context, "网络异常，请检查网络设置");
                stopRefresh();
            }
        });
    }

    /**
     * Created as a field initializer, so the no-argument Handler attaches to the Looper of the
     * thread that builds the activity. Message 0 is the only case handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 人员列表
                    adapter = new PeopleListAdapter(WarehouseManagerActivity.this, peopleList, companyInfo, "保管员");
                    setupListView();
                    break;
            }
        }
    };

    private void stopRefresh() {
        // Ends both the refresh and the load-more indicators, whichever one started the request,
        // and stamps the refresh time with the current moment.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    protected String getTitleText() {
        return "保管员 ";
    }

    @Override
    public void onRefresh() {
        loadPeople(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading so that the request asks for the next page, which is
        // then appended rather than replacing the list.
        pageNo += 1;
        // The last visible row is remembered so the rebuilt adapter can scroll back to it.
        lastPosition = mListView.getLastVisiblePosition();
        loadPeople(false);
    }
}
