/*
 * Shows the blasters for one company and area as a searchable list. On creation it reads the
 * company and area ids from the launching intent and starts two independent requests: one fetches
 * the company details into companyInfo, and the other fetches the user list into peopleList.
 * Either response may arrive first, so both go through handler message 0, which rebuilds the
 * PeopleListAdapter from the current peopleList and companyInfo and reattaches it. The company
 * callback sends that message only once an adapter exists. Searches and pull-to-refresh reload
 * from page 1 and replace the list, while load-more appends the next page.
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

public class BlasterActivity extends BaseActivity implements XListView.OnXListViewListener {

    /**
     * pageNo is one-based and changes only when a clearing load resets it or onLoadMore advances
     * it; pageRows is Integer.MAX_VALUE, so one request asks the server for every matching row.
     */
    private int pageNo = 1, pageRows = Integer.MAX_VALUE;
    /**
     * Total row count from the last successful list response, used only for the load-more check.
     */
    int totalCount = 0;

    private String areaId, companyId;
    /**
     * Saved by onLoadMore and restored by setupListView after the adapter is replaced, so
     * appending a page does not jump back to the top.
     */
    private int lastVisiblePosition = 0;

    private PeopleListAdapter peopleAdapter;
    /**
     * Gson needs this TypeToken to deserialize a JSON array into ArrayList<People>, because a
     * plain class literal cannot carry the element type.
     */
    private Type peopleListType = new TypeToken<ArrayList<People>>() {
    }.getType();
    /**
     * Used for the list rows; dates inside the People JSON are parsed with this pattern.
     */
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * The same list object is handed to every adapter instance, and loads change it in place
     * rather than replacing it.
     */
    private ArrayList<People> peopleList = new ArrayList<>();

    @BindView(R.id.blaster_lv)
    XListView mListView;
    @BindView(R.id.search_title_search_et)
    ClearEditText searchKey;

    private ArrayList<People> fetchedPeople;
    private BuildCompanyInfo companyInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blaster;
    }

    /**
     * Created with the activity on the main thread, so its messages run there. Message 0 builds a
     * new adapter each time instead of updating the old one, and that is how a late companyInfo
     * reaches the rows; other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    peopleAdapter = new PeopleListAdapter(BlasterActivity.this, peopleList, companyInfo, "爆破员");
                    setupListView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        companyId = intent.getStringExtra("companyId");
        areaId = intent.getStringExtra("areaId");
        // Must be set before the first load so pull and load-more gestures reach onRefresh and
        // onLoadMore.
        mListView.setXListViewListener(this);

        // The two requests are not chained, so companyInfo may still be null when the first list
        // response builds the adapter.
        loadCompanyDetail(companyId);
        loadPeople(false);
    }

    private void loadCompanyDetail(String companyId) {
        Api.getCompanyInfo(companyId, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(i, headers, jsonObject);
                try {
                    Log.e("CompanyDetail raw data", jsonObject.toString());
                    // Boolean.parseBoolean counts only the text "true" (in any case) as success;
                    // anything else is handled as an error whose INFO holds a numeric code mapped
                    // through Api.getErrorMessage.
                    Boolean status =
                            Boolean.parseBoolean(jsonObject.getString("STATUS"));
                    if (!status) {
                        int errorCode = Integer.parseInt(jsonObject.getString("INFO"));
                        String info = Api.getErrorMessage(errorCode);
                        ToastUtils.show(BlasterActivity.this.context, info);
                        //错误码为7或8时跳转到登录页面
                        if (errorCode == 7 || errorCode == 8) {
                            // The login screen is started before the session is logged out; this
                            // activity is not finished here.
                            Intent intent = new Intent(BlasterActivity.this.context,
                                    LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONObject data = jsonObject.getJSONObject("infoCompany");
                        Gson json = new Gson();
                        // An adapter built earlier still holds the old companyInfo, hence the
                        // message below.
                        BlasterActivity.this.companyInfo = json.fromJson(data.toString(),
                                BuildCompanyInfo.class);
                        // If the list has not loaded yet, nothing is sent, and the people callback
                        // picks up this companyInfo when it builds the adapter.
                        if (peopleAdapter != null) {
                            handler.sendMessage(handler.obtainMessage(0));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                super.onFailure(i, headers, throwable, jsonObject);
                ToastUtils.show(BlasterActivity.this.context, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Called only from handler message 0. Both pull gestures are switched off after every rebuild,
     * so load-more stays off even when loadPeople has just enabled it.
     */
    private void setupListView() {
        mListView.setAdapter(peopleAdapter);
        // Restores the position saved by onLoadMore; it stays 0 until a load-more happens.
        mListView.setSelection(lastVisiblePosition);
        peopleAdapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
    }

    @OnClick(R.id.search_title_search_button)
    void searchButton() {
        loadPeople(true);
    }

    /**
     * When shouldClear is true, the page resets to 1 and the returned rows replace peopleList;
     * when it is false, the page's rows are appended. The search box text at call time is sent as
     * userName, so refreshes and load-more use whatever filter is typed then.
     */
    private void loadPeople(final boolean shouldClear) {
        if (shouldClear)
            pageNo = 1;

        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("userType", "3");
        params.put("userName", searchKey.getText().toString());
        params.put("pageNo", pageNo);
        params.put("rows", pageRows);
        params.put("companyId", companyId);
        params.put("areaId", areaId);

        HttpHelper.post("/v1/user/UserList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(i, headers, jsonObject);
                try {
                    Boolean status =
                            Boolean.parseBoolean(jsonObject.getString("STATUS"));

                    if (!status) {
                        int errorCode = Integer.parseInt(jsonObject.getString("INFO"));
                        String info = Api.getErrorMessage(errorCode);

                        ToastUtils.show(BlasterActivity.this.context, info);

                        //错误码为7或8时跳转到登录页面
                        if (errorCode == 7 || errorCode == 8) {
                            Intent intent = new Intent(BlasterActivity.this.context,
                                    LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        totalCount = Integer.valueOf(jsonObject.getString("total"));

                        JSONArray peopleArray = jsonObject.getJSONArray("returnList");

                        fetchedPeople = gson.fromJson(peopleArray.toString(), peopleListType);
                        // The old rows are cleared only after a successful response, so a failed
                        // refresh leaves them on screen.
                        if (shouldClear) {
                            peopleList.clear();
                            peopleList.addAll(fetchedPeople);
                        } else {
                            peopleList.addAll(fetchedPeople);
                        }

                        // Example: on page 1, pageNo * pageRows is 1 × Integer.MAX_VALUE =
                        // 2147483647, so any int total passes this test and load-more is disabled.
                        if (totalCount <= pageNo * pageRows) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }

                        // Sent even when returnList is empty, so the adapter is rebuilt with zero
                        // rows.
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the indicators stop on the success, error-status and
                    // JSONException paths alike.
                    finishLoading();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                super.onFailure(i, headers, throwable, jsonObject);
                ToastUtils.show(BlasterActivity.this.context, "网络异常，请检查网络设置");
                finishLoading();
            }
        });
    }

    /**
     * Both indicators are stopped because either gesture may have started the load; the header is
     * then stamped with the current time.
     */
    private void finishLoading() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    public void onRefresh() {
        loadPeople(true);
    }

    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request and stays advanced if the request fails, until a
        // clearing load resets it.
        ++pageNo;
        lastVisiblePosition = mListView.getLastVisiblePosition();
        loadPeople(false);
    }

    @Override
    protected String getTitleText() {
        return "爆破员 ";
    }

}
