/*
 * Shows a paged, pull-to-refresh list of CompanyExamine rows fetched from
 * /v1/review/GetReviewCompanyList.app. onStart and onRefresh reload page 1, while onLoadMore
 * advances page and appends. A successful response is parsed with Gson into items, and the
 * reported total decides whether load-more stays enabled. A Handler message then rebuilds the
 * adapter over the whole list. Every outcome ends in finishRefresh, and each failure path rolls
 * page back so the next load-more asks for the same page again.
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
import galrafen.com.blastbigdata.adapter.ExamineBuyListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.CompanyExamine;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamineBuyFragment extends Fragment implements XListView.OnXListViewListener{

    /**
     * Unbinding this in onDestroyView clears mListView, which is what the null checks on mListView
     * detect after the view is gone.
     */
    private Unbinder unbinder;
    private Context context;
    private ExamineBuyListAdapter listAdapter;
    private ArrayList<CompanyExamine> companies;
    @BindView(R.id.examine_company_lv) XListView mListView;
    /**
     * Page number sent to the server, starting at 1; onLoadMore raises it before the request and
     * the failure paths lower it again.
     */
    private int page = 1;
    /**
     * Rows per page; with total = 12 the pages hold 5, 5 and 2 rows.
     */
    private int pageSize = 5;
    int total = 0;
    /**
     * Row to scroll back to after the adapter is replaced; taken from the last visible row on
     * load-more.
     */
    private int lastPosition = 0;
    private Type listType = new TypeToken<ArrayList<CompanyExamine>>(){}.getType();
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * All rows loaded so far; a refresh clears it, a load-more appends, and each new adapter is
     * given this same list.
     */
    private ArrayList<CompanyExamine> items = new ArrayList<>();
    /**
     * Message 0 rebuilds the adapter over items; the null check skips the rebuild once the view
     * has been destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0 :
                    if (mListView == null) break;
                    listAdapter = new ExamineBuyListAdapter(context,items);
                    setupListView();
                    break;
            }
        }
    };



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.examine_buy_fragment,container,false);
        // Only binds mListView; its adapter and listener are set after the first successful load.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Replacing the adapter loses the scroll position, so setSelection returns the list to
     * lastPosition. That value is 0 until the first load-more after a refresh.
     */
    private void setupListView(){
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
     * Runs on every start, so coming back to the fragment drops appended pages and reloads page 1.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadData(true);
    }

    /**
     * isRefresh is final because the response handler reads it to choose between replacing and
     * appending and to decide whether to roll page back.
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

        HttpHelper.get("/v1/review/GetReviewCompanyList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                // The view may have been destroyed while the request was pending; finishRefresh is
                // skipped too, since it would find no list.
                if (mListView == null) return;
                try{
                    // STATUS arrives as a string; anything but "true", ignoring case, is treated
                    // as an error whose code is in INFO.
                    if (!Boolean.parseBoolean(jsonObject.getString("STATUS"))){
                        int errorCode = Integer.parseInt(jsonObject.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context,errorMsg);
                        // Undoes the increment from onLoadMore so the failed page is requested
                        // again next time.
                        if (!isRefresh) page--;
                        // Codes 7 and 8 additionally open LoginActivity and log the session out.
                        if (errorCode == 7 || errorCode == 8){
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    }else {
                        total = Integer.valueOf(jsonObject.getString("total"));
                        JSONArray array = jsonObject.getJSONArray("companyList");
                        companies = gson.fromJson(array.toString(),listType);
                        if (isRefresh){
                            items.clear();
                            items.addAll(companies);
                        }else {
                            items.addAll(companies);
                        }

                        // With total = 12 and pageSize 5: page 2 gives 10 < 12, so load-more stays
                        // on; page 3 gives 15 >= 12, so it is turned off.
                        if (total <= page * pageSize) {
                            mListView.setPullLoadEnable(false);
                        }else{
                            mListView.setPullLoadEnable(true);
                        }
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                }catch (JSONException e){
                    // A missing or malformed field rolls back a load-more page, just as a server
                    // error does.
                    e.printStackTrace();
                    if (!isRefresh) page--;
                }finally {
                    // Runs after every branch, so both indicators stop even when parsing fails.
                    finishRefresh();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(context,"网络异常，请检查网络设置");
                if (!isRefresh) page--;
                finishRefresh();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this mListView is null, so late responses and handler messages do nothing.
        unbinder.unbind();
    }

    /**
     * Stops both indicators whichever one was active and stamps the header with the current time.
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
        page++;
        lastPosition = mListView.getLastVisiblePosition();
        loadData(false);
    }
}
