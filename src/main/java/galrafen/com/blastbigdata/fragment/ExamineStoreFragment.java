/*
 * Loads StoreInfo rows page by page from /v1/review/GetReviewStorehouseList.app into a
 * pull-to-refresh list. A refresh from onStart or a pull resets to page 1 and replaces the data.
 * onLoadMore advances page and appends. The storehouses array is parsed with Gson, the reported
 * total toggles load-more, and a Handler message rebuilds the adapter over the accumulated items.
 * Unlike its request error handling, a parse failure here also shows a toast. Every response ends
 * in finishRefresh, and a failed load-more steps page back.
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
import galrafen.com.blastbigdata.adapter.ExamineStoreListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamineStoreFragment extends Fragment implements XListView.OnXListViewListener {

    /**
     * Unbinding in onDestroyView clears mListView; setupListView and the response handler check
     * for that.
     */
    private Unbinder unbinder;
    private Context context;
    private ExamineStoreListAdapter listAdapter;
    private ArrayList<StoreInfo> storehouses;
    @BindView(R.id.examine_store_lv) XListView mListView;
    /**
     * Page number sent to the server, starting at 1; incremented by onLoadMore, decremented when
     * that request fails.
     */
    private int page = 1;
    /**
     * Five rows per request; a total of 5 fits on page 1, so load-more is turned off at once.
     */
    private int pageSize = 5;
    int total = 0;
    /**
     * Where the list scrolls after each adapter swap; captured from the last visible row when
     * load-more starts.
     */
    private int lastPosition = 0;
    /**
     * Holds the generic element type so Gson builds StoreInfo objects instead of untyped maps.
     */
    private Type listType = new TypeToken<ArrayList<StoreInfo>>(){}.getType();
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * Every loaded row; a refresh clears it first, and a load-more appends to it.
     */
    private ArrayList<StoreInfo> items = new ArrayList<>();
    /**
     * Message 0 always builds a new adapter; the null guard for a destroyed view sits in
     * setupListView instead.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    listAdapter = new ExamineStoreListAdapter(context,items);
                    setupListView();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.examine_store_fragment,container,false);
        // Binds mListView; it gets an adapter and listener only after the first successful
        // response.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Replacing the adapter resets the scroll, so setSelection restores lastPosition. That value
     * is 0 until the first load-more after a refresh.
     */
    private void setupListView(){
        // The view may be destroyed before the handler runs; without this check setAdapter would
        // hit a null list.
        if (mListView == null) {
            return;
        }
        mListView.setAdapter(listAdapter);
        mListView.setSelection(lastPosition);
        listAdapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Each start reloads page 1, so appended pages are dropped when the fragment comes back.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadData(true);
    }

    /**
     * isRefresh is final because the response handler reads it to decide whether to replace or
     * append and whether to roll page back.
     */
    private void loadData(final boolean isRefresh){
        if (isRefresh){
            page = 1;
            lastPosition = 0;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("status", "1");
        params.put("page", page);
        params.put("rows", pageSize);

        HttpHelper.get("/v1/review/GetReviewStorehouseList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                // A response that arrives after the view is destroyed is dropped, including its
                // finishRefresh.
                if (mListView == null) {
                    return;
                }
                try{
                    // Any STATUS string other than "true", ignoring case, is read as failure, with
                    // a numeric code in INFO.
                    if (!Boolean.parseBoolean(jsonObject.getString("STATUS"))){
                        int errorCode = Integer.parseInt(jsonObject.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context,errorMsg);
                        // Undoes onLoadMore's increment so the failed page is fetched again next
                        // time.
                        if (!isRefresh){
                            page--;
                        }
                        // These two codes also route the user to LoginActivity and end the
                        // session.
                        if (errorCode == 7 || errorCode == 8){
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    }else {
                        total = Integer.valueOf(jsonObject.getString("total"));
                        JSONArray array = jsonObject.getJSONArray("storehouses");
                        // An empty storehouses array gives an empty list and leaves items
                        // unchanged on load-more.
                        storehouses = gson.fromJson(array.toString(),listType);
                        if (isRefresh){
                            items.clear();
                            items.addAll(storehouses);
                        }else {
                            items.addAll(storehouses);
                        }
                        // With total = 5 on page 1: 1 * 5 = 5 is not below 5, so load-more is
                        // disabled.
                        if (total <= page * pageSize) {
                            mListView.setPullLoadEnable(false);
                        }else {
                            mListView.setPullLoadEnable(true);
                        }
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    if (!isRefresh){
                        page--;
                    }
                    // A missing or malformed field also rolls back a load-more page and tells the
                    // user the data could not be parsed.
                    ToastUtils.show(context,"数据解析异常");
                }finally {
                    // Whatever the outcome, the refresh and load-more indicators stop.
                    finishRefresh();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(context,"网络异常，请检查网络设置");
                if (!isRefresh){
                    page--;
                }
                finishRefresh();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stops both indicators and writes the current time into the header.
     */
    private void finishRefresh(){
        if (mListView == null) return;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }


    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // Advances page before the request and saves the last visible row for setSelection after
        // the rebuild.
        page++;
        lastPosition = mListView.getLastVisiblePosition();
        loadData(false);
    }
}
