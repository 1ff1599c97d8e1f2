/*
 * Lists users of type "4" for the company and area given in the intent, filtered by the name typed
 * in the search box, together with that company's details. onCreate sends two independent
 * requests. loadCompanyInfo fills companyInfo, and loadUsers fills peopleList. Both post message
 * 0, so the handler builds a PeopleListAdapter from whatever peopleList and companyInfo hold at
 * that moment. Rows is Integer.MAX_VALUE, so everything arrives as a single page, and
 * setupListView turns off both pull gestures; only the search button reloads the list.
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

public class SafetyOfficerAcitvity extends BaseActivity implements XListView.OnXListViewListener {
    @BindView(R.id.safety_officer_lv)
    XListView mListView;
    @BindView(R.id.search_title_search_et)
    ClearEditText searchKey;

    private int page = 1;
    /**
     * Because page stays 1, page * rows equals Integer.MAX_VALUE, so the total <= page * rows test
     * in loadUsers always holds and load-more is switched off.
     */
    private int rows = Integer.MAX_VALUE;   // 显示全部，所以不分页

    int total = 0;
    private int lastVisiblePosition = 0;
    private Type listType = new TypeToken<ArrayList<People>>() {
    }.getType();
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private PeopleListAdapter adapter;
    /**
     * The list returned by the most recent response, which is then copied into peopleList.
     */
    private ArrayList<People> people;
    /**
     * The accumulated users, shared by reference with each adapter the handler creates.
     */
    private ArrayList<People> peopleList = new ArrayList<>();
    private String companyId;
    private String areaId;
    /**
     * Set only by loadCompanyInfo; it stays null until that response arrives, and any adapter
     * built before then receives null.
     */
    private BuildCompanyInfo companyInfo;

    /**
     * Reads infoCompany into companyInfo on success. It posts a rebuild only when an adapter
     * already exists; otherwise the later user-list response builds the adapter and picks up
     * companyInfo then.
     */
    private void loadCompanyInfo(String companyId) {
        Api.getCompanyInfo(companyId, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Writes the raw response to the error log level on every reply, whether or
                    // not the call succeeded.
                    Log.e("ProjectDetail raw data", response.toString());
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        int info = Integer.parseInt(response.getString("INFO"));
                        String alert = Api.getErrorMessage(info);
                        ToastUtils.show(context, alert);
                        if (info == 7 || info == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONObject infoObject = response.getJSONObject("infoCompany");
                        // This local Gson has no date format and hides the gson field, whose
                        // format is yyyy-MM-dd HH:mm:ss.
                        Gson gson = new Gson();
                        companyInfo = gson.fromJson(infoObject.toString(), BuildCompanyInfo.class);
                        if (adapter != null) {
                            handler.sendMessage(handler.obtainMessage(0));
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_officer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        companyId = intent.getStringExtra("companyId");
        areaId = intent.getStringExtra("areaId");
        mListView.setXListViewListener(this);
        // The two requests are independent; a user list that arrives first builds the adapter
        // with a null companyInfo, and the adapter is rebuilt when companyInfo arrives.
        loadCompanyInfo(companyId);
        loadUsers(false);
    }

    @Override
    protected String getTitleText() {

        return "安全员 ";
    }

    /**
     * Runs on the activity thread and serves both requests; each message 0 replaces the adapter
     * with one built from the current peopleList and companyInfo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 设置数据
                    adapter = new PeopleListAdapter(SafetyOfficerAcitvity.this, peopleList, companyInfo, "安全员");
                    setupListView();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        loadUsers(true);
    }

    /**
     * After the adapter is set, both gestures are switched off, so a later setPullLoadEnable(true)
     * from loadUsers does not survive this call.
     */
    private void setupListView() {
        mListView.setAdapter(adapter);
        mListView.setSelection(lastVisiblePosition);
        adapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(false);  // 不可刷新
        mListView.setPullLoadEnable(false);
    }

    /**
     * Reloads from page 1 using the current search text, and replaces the list instead of
     * appending to it.
     */
    @OnClick(R.id.search_title_search_btn)
    void searchButton() {
        loadUsers(true);
    }

    /**
     * Increments page before requesting the next set of users.
     */
    @Override
    public void onLoadMore() {
        page++;
        lastVisiblePosition = mListView.getLastVisiblePosition();
        loadUsers(false);
    }

    private void finishRefresh() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    /**
     * Unlike the alarm list, a refresh here leaves lastVisiblePosition unchanged, and a failed
     * load does not roll back page.
     */
    private void loadUsers(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("userID", BaseApplication.currentUser.getUserId());
        requestParams.put("strToken", BaseApplication.currentUser.getUserToken());
        requestParams.put("userType", "4");
        // The search box contents are sent on every load, including the first one from onCreate.
        requestParams.put("userName", searchKey.getText().toString());
        // The page number goes under the key pageNo, while the page size goes under rows.
        requestParams.put("pageNo", page);
        requestParams.put("rows", rows);
        requestParams.put("companyId", companyId);
        requestParams.put("areaId", areaId);
        HttpHelper.post("/v1/user/UserList.app", requestParams,
                new LoadingResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                                int info = Integer.parseInt(response.getString("INFO"));
                                String alert = Api.getErrorMessage(info);
                                ToastUtils.show(context, alert);
                                if (info == 7 || info == 8) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                    SessionManager.getInstance().logout();
                                }
                            } else {
                                total = Integer.valueOf(response.getString("total"));
                                JSONArray returnList = response.getJSONArray("returnList");
                                people = gson.fromJson(returnList.toString(), listType);
                                // A refresh, which includes every search, empties peopleList
                                // before adding, so results from an earlier search are dropped; a
                                // non-refresh load appends.
                                if (isRefresh) {
                                    peopleList.clear();
                                    peopleList.addAll(people);
                                } else {
                                    peopleList.addAll(people);
                                }
                                if (total <= page * rows) {
                                    mListView.setPullLoadEnable(false);
                                } else {
                                    mListView.setPullLoadEnable(true);
                                }
                                handler.sendMessage(handler.obtainMessage(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Stops the pull indicators even when STATUS fails or parsing throws.
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtils.show(context, "网络异常，请检查网络设置");
                        // Failure only stops the indicators; peopleList keeps its earlier
                        // contents.
                        finishRefresh();
                    }
                });
    }
}
