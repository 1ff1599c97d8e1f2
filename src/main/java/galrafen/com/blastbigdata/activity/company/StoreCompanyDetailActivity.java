/*
 * Shows a searchable list of storehouses fetched from the server, with pull-to-refresh and
 * load-more on an XListView. loadStores posts the search text, user credentials and paging values
 * to the server. Its success callback merges the parsed StoreInfo records into storeList, which
 * the adapter was built over, then sends message 0 so the handler runs refreshList to attach the
 * adapter, restore the scroll position and show the count. Refresh and the search button restart
 * at page 1 and replace the list; load-more advances pageNo and appends.
 */
package galrafen.com.blastbigdata.activity.company;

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
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.adapter.StoreListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreCompanyDetailActivity extends BaseActivity implements XListView.OnXListViewListener {
    private int pageNo = 1;
    /**
     * Used with pageNo in the end-of-data test: with pageNo 1, total <= 1 * Integer.MAX_VALUE
     * holds for any int total, so the first successful load turns pull-to-load off.
     */
    private int pageSize = Integer.MAX_VALUE;
    int total = 0;
    /**
     * Set by onLoadMore and reapplied by refreshList, so setting the adapter again does not leave
     * the list at the top.
     */
    private int lastVisiblePosition = 0;
    private ArrayList<StoreInfo> pageResults;
    private StoreListAdapter adapter;
    /**
     * Gson needs this captured generic type to build an ArrayList of StoreInfo instead of untyped
     * maps.
     */
    private Type listType = new TypeToken<ArrayList<StoreInfo>>() {
    }.getType();
    /**
     * Date fields in the returned records are parsed with this pattern.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * The adapter is built over this one list in onCreate; responses change it in place rather
     * than replacing it, so the adapter always sees the current rows.
     */
    private ArrayList<StoreInfo> storeList = new ArrayList<StoreInfo>();
    @BindView(R.id.store_lv)
    XListView mListView;
    @BindView(R.id.search_title_search_et)
    ClearEditText searchKey;
    private TextView itemCountView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before the first response arrives, because refreshList uses it.
        adapter = new StoreListAdapter(context, storeList);
        loadStores(false);
        this.itemCountView = (TextView) findViewById(R.id.tv_item_count);

    }

    /**
     * Moves the list update out of the HTTP callback onto this handler's looper; message 0 is the
     * only code it acts on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    refreshList();
                    break;
            }
        }
    };

    /**
     * Attaches the adapter again on each load, then restores the saved position. Registering this
     * activity as the XListView listener here means pull gestures only reach onRefresh and
     * onLoadMore after the first successful load.
     */
    private void refreshList() {
        mListView.setAdapter(adapter);
        mListView.setSelection(lastVisiblePosition);
        adapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        itemCountView.setText("" + storeList.size());
    }

    @OnClick(R.id.search_title_search_btn)
    void searchButton(){
        loadStores(true);
    }
    /**
     * With clear true, the request starts at page 1 and the results replace storeList; with false,
     * pageNo stays as the caller set it and the results are appended.
     */
    private void loadStores(final boolean clear) {
        if (clear) {
            this.pageNo = 1;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("storehouseName", searchKey.getText().toString());
        params.put("pageNo", pageNo);
        params.put("rows", pageSize);

        HttpHelper.post("/v1/storehouse/StorehouseList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject body) {
                super.onSuccess(statusCode, headers, body);
                try {
                    // STATUS is a string; any value other than "true", ignoring case, takes the
                    // error branch.
                    if (Boolean.parseBoolean(body.getString("STATUS"))) {
                        total = Integer.valueOf(body.getString("total"));
                        JSONArray posArray = body.getJSONArray("returnList");
                        pageResults = gson.fromJson(posArray.toString(), listType);
                        if (clear) {
                            storeList.clear();
                            storeList.addAll(pageResults);
                        } else {
                            storeList.addAll(pageResults);
                        }
                        // Pull-to-load stays on only while the server reports more rows than the
                        // pages loaded so far cover.
                        if (total <= pageNo * pageSize) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        handler.sendMessage(handler.obtainMessage(0));
                    } else {
                        // INFO holds a numeric code that Api maps to the message shown; codes 7
                        // and 8 also open LoginActivity and clear the session.
                        String txt = body.getString("INFO");
                        int info = Integer.parseInt(txt);
                        String message = Api.getErrorMessage(info);
                        ToastUtils.show(context, message);
                        if (info == 7 || info == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().clear();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    finishLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject error) {
                super.onFailure(statusCode, headers, t, error);
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Ends both pull animations and stamps the header with the current time. It runs after every
     * successful HTTP response, whether or not parsing succeeds.
     */
    private void finishLoading() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatTimestamp(DateUtil.now()));
    }

    @Override
    public void onRefresh() {
        loadStores(true);
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        this.lastVisiblePosition = mListView.getLastVisiblePosition();
        loadStores(false);
    }
    @Override
    protected String getTitleText() {
        return "库房";
    }
}
