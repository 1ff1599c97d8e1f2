/*
 * Shows an area's news records, fetched page by page from the GetInfoOperatingList endpoint and
 * filtered locally by project name. A radio group picks searchType 1, 2 or 3, and each change
 * clears the lists and calls loadData(true). On success, loadData appends the parsed rows to
 * allNews and posts message 0 to the handler. The handler groups allNews (what 0) or searchResults
 * (what 1) by day into an insertion-ordered map and installs a fresh NewsListAdapter. XListView
 * pull-to-refresh and load-more also call loadData, and page and lastVisiblePosition carry state
 * between those calls.
 */
package galrafen.com.blastbigdata.activity.province;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.adapter.NewsListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.News;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity implements XListView.OnXListViewListener {


    @BindView(R.id.news_lv)
    XListView mListView;

    @BindView(R.id.search_title_search_et)
    ClearEditText searchKey;

    private RequestParams params;
    private NewsListAdapter adapter;
    private int startPage = 1;
    /**
     * One-based page number sent as the page parameter; onLoadMore increments it before
     * requesting, and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Sent as rows; type 1 uses Integer.MAX_VALUE so a single request returns everything, while
     * types 2 and 3 use 10.
     */
    private int rowsPerPage = 10;
    private String areaId;
    /**
     * Server-reported row count from the last successful response, compared with page *
     * rowsPerPage to decide whether load-more stays enabled.
     */
    int total = 0;
    /**
     * Row index that setAdapterAndRefresh scrolls to after each adapter rebuild; onLoadMore saves
     * it from the list and a refresh resets it to 0.
     */
    private int lastVisiblePosition = 0;
    /**
     * The TypeToken captures the generic ArrayList<News> type so Gson can turn the rows array into
     * News objects.
     */
    private Type newsListType = new TypeToken<ArrayList<News>>() {}.getType();
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * pageNews holds only the latest page, while allNews accumulates every page since the last
     * refresh and feeds both display and search.
     */
    private ArrayList<News> pageNews = new ArrayList<News>();
    private ArrayList<News> allNews = new ArrayList<News>();
    /**
     * Created lazily by searchButton, then cleared and reused on later searches.
     */
    private ArrayList<News> searchResults;

    /**
     * Both cases rebuild the adapter from the whole current collection rather than patching the
     * existing one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            switch (msg.what) {
                case 0:
                    // Each record's actual_time is parsed as epoch milliseconds and formatted by
                    // DateUtil.formatDateMillis into the group key. Records whose time fails to
                    // parse are skipped. Keys keep first-seen order, so records dated A, B, A give
                    // keys A then B, with A holding two records.
                    LinkedHashMap<String, ArrayList<News>> today = new LinkedHashMap<String, ArrayList<News>>();
                    for (int j = 0; j < allNews.size(); j++) {
                        News recentNews = allNews.get(j);
                        String date;
                        try {
                            date = DateUtil.formatDateMillis((new Date(Long.valueOf(recentNews.getActual_time()))));
                        } catch (Exception e) {
                            continue;
                        }
                        ArrayList<News> currentDayNews = today.get(date);
                        if (null == currentDayNews) {
                            currentDayNews = new ArrayList<News>();
                        }
                        currentDayNews.add(recentNews);
                        // Putting an existing key again leaves its position in the LinkedHashMap
                        // unchanged.
                        today.put(date, currentDayNews);
                    }
                    adapter = new NewsListAdapter(context, today);
                    setAdapterAndRefresh();
                    break;
                case 1:
                    // Same day grouping as case 0, applied to the filtered search results.
                    LinkedHashMap<String, ArrayList<News>> news = new LinkedHashMap<String, ArrayList<News>>();
                    for (int j = 0; j < searchResults.size(); j++) {
                        News recentNews = searchResults.get(j);
                        String date;
                        try {
                            date = DateUtil.formatDateMillis((new Date(Long.valueOf(recentNews.getActual_time()))));
                        } catch (Exception e) {
                            continue;
                        }
                        ArrayList<News> currentDayNews = news.get(date);
                        if (null == currentDayNews) {
                            currentDayNews = new ArrayList<News>();
                        }
                        currentDayNews.add(recentNews);
                        news.put(date, currentDayNews);
                    }
                    adapter = new NewsListAdapter(context, news);
                    setAdapterAndRefresh();
                    break;
            }
        }
    };
    private ClearEditText searchEditText;
    private RadioGroup radioGroup;
    private RadioButton radioButtonOne;
    private RadioButton radioButtonTwo;
    private RadioButton radioButtonThree;
    /**
     * Sent as the searchType request parameter; it also selects which radio button onCreate and
     * onResume check.
     */
    private String searchType = "1";

    @Override
    protected String getTitleText() {
        return "消息查询";
    }

    @Override
    public int getLayoutId() {
        return R.layout.province_activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded as areaId in every request; it is null when the launching intent lacks the
        // extra.
        areaId = getIntent().getStringExtra("areaId");
        initPullListView();
        // The search button reads this field, looked up inside the search_store_title container.
        searchEditText = (ClearEditText) findViewById(R.id.search_store_title).findViewById(R.id.search_title_search_et);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioButtonOne = (RadioButton) findViewById(R.id.rb_1);
        radioButtonTwo = (RadioButton) findViewById(R.id.rb_2);
        radioButtonThree = (RadioButton) findViewById(R.id.rb_3);
        // The listener is registered before the initial setChecked below, so that check can
        // trigger the first load.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioButtonOne.getId()) {
                    // type 1 loads all rows in a single page
                    rowsPerPage = Integer.MAX_VALUE;
                    pageNews.clear();
                    allNews.clear();
                    searchType = "1";
                    params = null;
                    params = new RequestParams();
                    // Load-more is off because one page holds everything; with page 1, the success
                    // callback's check against total also keeps it off.
                    mListView.setPullLoadEnable(false);
                    loadData(true);
                } else if (checkedId == radioButtonTwo.getId()) {
                    // Types 2 and 3 go back to 10-row paging, and setSelection(0) scrolls back to
                    // the top.
                    rowsPerPage = 10;
                    page = 1;
                    searchType = "2";
                    pageNews.clear();
                    allNews.clear();
                    mListView.setPullLoadEnable(true);
                    loadData(true);
                    mListView.setSelection(0);
                } else if (checkedId == radioButtonThree.getId()) {
                    rowsPerPage = 10;
                    searchType = "3";
                    pageNews.clear();
                    allNews.clear();
                    mListView.setPullLoadEnable(true);
                    loadData(true);
                    mListView.setSelection(0);
                }
            }

        });

        // Checking the matching button fires the listener, and so the first load, only when it was
        // not already checked.
        if (searchType.equals("1")) {
            radioButtonOne.setChecked(true);
        } else if (searchType.equals("2")) {
            radioButtonTwo.setChecked(true);
        } else if (searchType.equals("3")) {
            radioButtonThree.setChecked(true);
        }
    }



    /**
     * Enables both pull directions and routes onRefresh and onLoadMore to this activity.
     */
    private void initPullListView() {
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
    }

    /**
     * Setting a new adapter resets the scroll, so the saved position is reapplied to keep a
     * load-more near where the user was.
     */
    private void setAdapterAndRefresh() {
        mListView.setAdapter(adapter);
        mListView.setSelection(lastVisiblePosition);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_search)
    void searchButton() {

        // An empty query first posts message 0 to show every record. The filter below still runs,
        // and because every name contains the empty string, message 1 then shows the same records.
        if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
            handler.sendMessage(handler.obtainMessage(0));
        }

        if (searchResults == null) {
            searchResults = new ArrayList<News>();
        } else {
            searchResults.clear();
        }

        // Case-sensitive substring match on the trimmed query, covering only pages loaded so far.
        for (News news : allNews) {
            if (news.getProject_name().contains(searchEditText.getText().toString().trim())) {
                searchResults.add(news);
            }
        }
        handler.sendMessage(handler.obtainMessage(1));
    }

    private void loadData(final boolean isRefresh) {
        RequestParams params = new RequestParams();
        params.put("searchType", searchType);
        // A refresh starts over at page 1 with empty lists and scroll position 0; a load-more
        // keeps the page onLoadMore already advanced.
        if (isRefresh) {
            page = 1;
            lastVisiblePosition = 0;
            allNews.clear();
            pageNews.clear();
            params.put("page",page);
        } else {
            params.put("page", page);
        }

        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("page", page);
        params.put("rows", rowsPerPage);
        params.put("areaId", areaId);
        HttpHelper.get("/v1/police/GetInfoOperatingList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // STATUS arrives as a string; anything other than "true", ignoring case, is
                    // treated as failure.
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        // Undoing the increment makes the next load-more request the same page
                        // again.
                        if (!isRefresh) {
                            page--;
                        }
                        String errorCode = response.getString("INFO");
                        String toastMsg = Api.getErrorMessage(Integer.parseInt(errorCode));
                        ToastUtils.show(context, toastMsg);
                        // INFO codes 7 and 8 also open the login screen and log out the session.
                        if (Integer.parseInt(errorCode) == 7 || Integer.parseInt(errorCode) == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        total = Integer.valueOf(response.getString("total"));
                        JSONArray rows = response.getJSONArray("rows");
                        ArrayList<News> temp = gson.fromJson(rows.toString(), newsListType);
                        pageNews = temp;
                        // With total 25 and 10 rows, page 2 gives 25 > 20 and keeps load-more on,
                        // while page 3 gives 25 <= 30 and turns it off.
                        if (total <= page * rowsPerPage) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        allNews.addAll(pageNews);
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    onLoadFinished();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Rolls back a load-more's page increment so a retry asks for the same page.
                if (!isRefresh) {
                    page--;
                }
                ToastUtils.show(context, "网络异常，请检查网络设置");
                onLoadFinished();
            }
        });

    }

    /**
     * Stops both pull indicators and stamps the header with the current time.
     */
    private void onLoadFinished() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the button for the current searchType; the listener reloads only if that
        // changes the selection.
        if (searchType.equals("1")) {
            radioButtonOne.setChecked(true);
        } else if (searchType.equals("2")) {
            radioButtonTwo.setChecked(true);
        } else if (searchType.equals("3")) {
            radioButtonThree.setChecked(true);
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before requesting, and the last visible row is saved so the rebuilt
        // adapter can scroll back to it.
        page++;
        lastVisiblePosition = mListView.getLastVisiblePosition();
        loadData(false);
    }


}
