/*
 * Shows a paged list from GetInfoOperatingList.app. onStart checks the radio button that matches
 * BaseApplication.newsSearchType, and the group listener resets state and calls loadNews(true).
 * onLoadMore advances page and calls loadNews(false). Each successful response appends its rows to
 * allNews, then a handler message rebuilds the adapter from all of allNews and rebinds it at the
 * saved scroll position. loadGeneration lets callbacks from superseded refreshes be ignored.
 */
package galrafen.com.blastbigdata.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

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
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News list with three tabs. Each tab stores "1", "2" or "3" in newsSearchType, which is sent as
 * searchType. Results are shown grouped by date.
 */
public class NewsFragment extends Fragment implements XListView.OnXListViewListener {
    private Context context;
    @BindView(R.id.news_lv)
    XListView mListView;
    /**
     * 1-based page index sent to the server; incremented by onLoadMore and rolled back when that
     * load fails.
     */
    private int page = 1;
    private RequestParams requestParams;
    private NewsListAdapter listAdapter;
    /**
     * Server-reported item count from the last successful response, compared with page * rows to
     * decide whether load-more stays enabled.
     */
    int total = 0;
    /**
     * Page size sent as rows; tab one sets it to Integer.MAX_VALUE so a single page covers any
     * total, and the other tabs set 10.
     */
    private int rows=10;
    /**
     * Position restored by bindAdapter: the last visible row before a load-more, or 0 after a
     * refresh.
     */
    private int listPosition = 0;
    /**
     * Raised by every refresh, tab switches included; answers to an older refresh or its
     * load-more are dropped.
     */
    private int loadGeneration = 0;
    private Type listType = new TypeToken<ArrayList<News>>() {}.getType();
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * Rows of the latest response; replaced wholesale by Gson, then appended to allNews.
     */
    private ArrayList<News> newsPage = new ArrayList<News>();
    /**
     * Rows gathered across all loaded pages; the handler regroups this whole list each time.
     */
    private ArrayList<News> allNews = new ArrayList<News>();
    private Unbinder unbinder;
    private RadioGroup radioGroup;

    private RadioButton radioOne;
    private RadioButton radioTwo;
    private RadioButton radioThree;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.news_fragment, container, false);
        // Binding before the listener is set ensures mListView exists when a tab change calls
        // loadNews.
        unbinder = ButterKnife.bind(this, inflate);
        radioGroup = (RadioGroup) inflate.findViewById(R.id.radioGroup);

        radioOne = (RadioButton) inflate.findViewById(R.id.rb_1);
        radioTwo = (RadioButton) inflate.findViewById(R.id.rb_2);
        radioThree = (RadioButton) inflate.findViewById(R.id.rb_3);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==radioOne.getId()){

                    // With rows at Integer.MAX_VALUE and page 1, total <= page * rows holds for
                    // any int total, so load-more stays off for this tab.
                    rows=Integer.MAX_VALUE;
                    newsPage.clear();
                    allNews.clear();
                    // newsSearchType must be set before loadNews, which reads it as searchType.
                    BaseApplication.newsSearchType="1";
                    requestParams=null;
                    requestParams=new RequestParams();
                    mListView.setPullLoadEnable(false);
                    loadNews(true);

                }else if (checkedId==radioTwo.getId()){

                    rows=10;
                    page = 1;
                    BaseApplication.newsSearchType="2";
                    newsPage.clear();
                    allNews.clear();
                    mListView.setPullLoadEnable(true);
                    loadNews(true);
                    mListView.setSelection(0);

                }else if (checkedId==radioThree.getId()){

                    rows=10;
                    BaseApplication.newsSearchType="3";
                    newsPage.clear();
                    allNews.clear();
                    mListView.setPullLoadEnable(true);
                    loadNews(true);
                    mListView.setSelection(0);

                }
            }
        });

        return inflate;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindAdapter() {
        mListView.setAdapter(listAdapter);
        // Restores listPosition so a load-more keeps the list near the rows that were on screen.
        mListView.setSelection(listPosition);
        listAdapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(true);
        // The refresh and load-more callbacks reach this fragment after the first successful load
        // has bound an adapter.
        mListView.setXListViewListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    private void loadNews(final boolean refresh) {
        // A refresh takes a new generation number; a load-more shares the current one, so a
        // refresh started in the meantime also makes the load-more's answer stale.
        final int generation = refresh ? ++loadGeneration : loadGeneration;
        RequestParams params = new RequestParams();
        params.put("searchType", BaseApplication.newsSearchType);
        // A refresh restarts from page 1 and drops accumulated rows; a load-more keeps page as
        // onLoadMore set it.
        if (refresh) {
            page = 1;
            listPosition = 0;
            allNews.clear();
            newsPage.clear();
            params.put("page", page);
        } else {
            params.put("page", page);
        }
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("page", page);
        params.put("rows", rows);
        HttpHelper.get("/v1/police/GetInfoOperatingList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);//正确的结果回调
                // Stale responses, and responses arriving after teardown, return here before the
                // try, so they neither change state nor stop the indicators.
                if (mListView == null || generation != loadGeneration) {
                    return;
                }
                try {
                    String isSuccess = response.getString("STATUS");
                    // Boolean.parseBoolean accepts "true" in any case; anything else counts as
                    // failure, and INFO is read as an integer error code.
                    if (!Boolean.parseBoolean(isSuccess)) {
                        String infoCode = response.getString("INFO");
                        int code = Integer.parseInt(infoCode);
                        String content = Api.getErrorMessage(code);
                        ToastUtils.show(context, content);
                        // Undoes onLoadMore's increment so the next pull asks for the same page
                        // again.
                        if (!refresh) {
                            page--;
                        }
                        // Codes 7 and 8 open LoginActivity and end the session.
                        if (code == 7 || code == 8) {
                            Intent i = new Intent(context, LoginActivity.class);
                            startActivity(i);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        total = Integer.valueOf(response.getString("total"));//获取返回的数据

                        JSONArray array = response.getJSONArray("rows");
                        newsPage = gson.fromJson(array.toString(), listType);
                        //判断是否可以加载下一页，在不是最后一页的时候才开启loadmore
                        if (total <= page * rows) {//如果第一页大于等于总页数，其实没东西了。
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        allNews.addAll(newsPage);
                        // Message 0 makes the handler regroup allNews and rebind the list.
                        handler.sendMessage(handler.obtainMessage(0));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!refresh) {
                        page--;
                    }
                } finally {
                    // Runs on an error status or a JSON error too, so the pull indicators always
                    // stop after a response body for the current tab is handled.
                    finishLoading();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The toast appears even for stale responses; page and the indicators change only
                // for the current generation.
                ToastUtils.show(context, "网络异常，请检查网络设置");
                if (generation == loadGeneration) {
                    if (!refresh) {
                        page--;
                    }
                    finishLoading();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting to "1" makes the next onStart check tab one.
        BaseApplication.newsSearchType="1";
        unbinder.unbind();
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Guards against a message arriving after onDestroyView has unbound the list.
                    if (mListView == null) break;
                    //按日期分组
                    LinkedHashMap<String, ArrayList<News>> newsByDay = new LinkedHashMap<>();
                    // LinkedHashMap keeps groups in the order their first item appears in allNews,
                    // so the server's row order decides the group order.
                    for (int i = 0; i < allNews.size(); i++) {
                        News news = allNews.get(i);
                        String key;
                        try {
                            key = DateUtil.formatDateMillis(new Date(Long.valueOf(news.getActual_time())));
                        } catch (Exception e) {
                            // An item whose actual_time fails to parse as a long, or whose key
                            // cannot be formatted, is left out of the list.
                            continue;
                        }
                        ArrayList<News> tempList = newsByDay.get(key);
                        if (tempList == null) {
                            tempList = new ArrayList<>();
                        }
                        tempList.add(news);
                        newsByDay.put(key, tempList);
                    }
                    // A new adapter is built on each message and covers every page loaded so far.
                    listAdapter = new NewsListAdapter(context, newsByDay);
                    bindAdapter();
                    break;
            }
        }
    };

    /**
     * 结束刷新
     */
    private void finishLoading() {
        // Callbacks can arrive after the view is gone, when unbind has nulled mListView.
        if (mListView == null) {
            return;
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    public void onRefresh() {
        loadNews(true);
    }


    @Override
    public void onLoadMore() {
        page++;
        // Captured before loading so bindAdapter can return to this row once the longer list is
        // rebound.
        listPosition = mListView.getLastVisiblePosition();
        loadNews(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checking a button fires the group listener, which starts the first load. If that button
        // is already checked, no change fires and nothing loads. Any other newsSearchType value selects
        // no tab.
        if (BaseApplication.newsSearchType.equals("1")){
            radioOne.setChecked(true);
        }else if (BaseApplication.newsSearchType.equals("2")){
            radioTwo.setChecked(true);
        }else if (BaseApplication.newsSearchType.equals("3")){
            radioThree.setChecked(true);
        }
    }
}
