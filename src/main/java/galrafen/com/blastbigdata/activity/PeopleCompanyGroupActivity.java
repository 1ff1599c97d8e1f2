/*
 * Shows a paged, pull-to-refresh list of People01 rows for the area id passed in the launching
 * intent. onCreate and the list's refresh and load-more callbacks all go through loadData, which
 * posts the user's id, token, page, page size and area to the server. On success the response's
 * returnList is parsed with Gson and merged into items, and a message to handler rebuilds the
 * adapter and restores the scroll position. On any failure a load-more page is rolled back. page,
 * scrollPosition and items are shared by these callbacks and must stay in step with what the list
 * shows.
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
import galrafen.com.blastbigdata.adapter.PeopleCompanyGroupAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.People01;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeopleCompanyGroupActivity extends BaseActivity implements XListView.OnXListViewListener{
    @BindView(R.id.xlv_company)
    XListView mListView;

    private Gson gson;
    private Type listType;

    /**
     * 1-based page index sent to the server; onLoadMore raises it before requesting and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    private int pageSize = 10;
    private String areaId;
    /**
     * Row count reported by the last successful response, compared with page * pageSize to decide
     * whether more pages exist.
     */
    int total = 0;
    /**
     * Row reselected after each adapter rebuild: 0 after a refresh, the last visible row after a
     * load-more.
     */
    private int scrollPosition = 0;
    /**
     * Rows from every page loaded so far; only a successful refresh clears it.
     */
    private ArrayList<People01> items;
    private ArrayList<People01> groupList;
    private PeopleCompanyGroupAdapter adapter;

    public PeopleCompanyGroupActivity() {
        items = new ArrayList<People01>();
        // Any Date fields in the response are parsed with this pattern.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise lose, so Gson builds People01 objects rather than maps.
        listType = new TypeToken<ArrayList<People01>>() {
        }.getType();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaId=  getIntent().getStringExtra("areaId");
        mListView.setXListViewListener(this);
        // The first load is a non-refresh call with page still 1, so its rows are appended to the
        // empty items list.
        loadData(false);
    }


    @Override
    protected void onTitleBackClick() {
        super.onTitleBackClick();
    }

    @Override
    protected String getTitleText() {
        return "人员";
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
        scrollPosition = 0;
        // loadData(true) also resets page to 1 before requesting.
        loadData(true);
    }

    /**
     * new Handler() binds to the Looper of the thread that constructs the activity, the main
     * thread, so adapter work in handleMessage runs there; message 0 is the only one handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A fresh adapter is built over the shared items list on every load, which is
                    // why setupListView has to restore the scroll position.
                    adapter = new PeopleCompanyGroupAdapter(context, items,areaId);
                    setupListView();
                    break;
            }
        }
    };

    private void setupListView() {
        mListView.setAdapter(adapter);
        // Setting a new adapter returns the list to the top; reselecting scrollPosition keeps the
        // user at the row they reached before load-more.
        mListView.setSelection(scrollPosition);
        adapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(true);
    }



    private void stopRefreshing() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // Stops both the header and footer spinners, whichever gesture started the load, and
        // stamps the header with the current time.
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }
    private void loadData(final boolean refresh){
        if (refresh) {
            page = 1;
            scrollPosition = 0;
        }
        RequestParams params = new RequestParams();
        // BaseApplication.currentUser must already be set; every request carries its id and token.
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("page", page);
        params.put("rows", pageSize);
        params.put("areaId", areaId);

        HttpHelper.post("/v1/user/UserCountByCompany.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The server reports failure through STATUS false with a numeric code in INFO,
                    // even on an HTTP success.
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        int errorCode = Integer.parseInt(response.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(errorCode);
                        ToastUtils.show(PeopleCompanyGroupActivity.this.context, errorMessage);
                        // onLoadMore already advanced page, so a failed load-more steps back. For
                        // example, a failed page 3 returns page to 2, and the next attempt asks
                        // for 3 again. A refresh has page 1 and needs no rollback.
                        if (!refresh && page > 1) {
                            page--;
                        }
                        // Codes 7 and 8 open the login screen and end the session.
                        if (errorCode == 7
                                || errorCode == 8) {
                            Intent intent = new Intent(PeopleCompanyGroupActivity.this.context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        total = Integer.valueOf(response.getString("total"));
                        JSONArray returnList = response.getJSONArray("returnList");
                        groupList = gson.fromJson(returnList.toString(), listType);
                        // A refresh replaces the whole list; a load-more appends the new page
                        // after the rows already shown.
                        if (refresh) {
                            items.clear();
                            items.addAll(groupList);
                        } else {
                            items.addAll(groupList);
                        }
                        // With total 25 and pageSize 10, page 2 gives 25 <= 20, which is false, so
                        // load-more stays on. Page 3 gives 25 <= 30, so load-more is turned off.
                        if (total <= page * pageSize) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }

                        PeopleCompanyGroupActivity.this.handler.sendMessage(PeopleCompanyGroupActivity.this.handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the spinners stop even when a missing field throws
                    // JSONException.
                    stopRefreshing();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                ToastUtils.show(PeopleCompanyGroupActivity.this.context, "网络异常，请检查网络设置");
                if (!refresh && page > 1) {
                    page--;
                }
                stopRefreshing();
            }
        });
    }

    @Override
    public void onLoadMore() {
        page++;
        // Saved before the request so that the rebuilt list reopens at the row the user had
        // scrolled to.
        scrollPosition = mListView.getLastVisiblePosition();
        loadData(false);
    }
}
