/*
 * Fetches storehouses under review from the review API one page at a time and shows them in an
 * XListView. onAttach reads the filters, onStart and pull-to-refresh reload page 1, and load-more
 * asks for the next page. Each success merges the rows into companyList and posts message 0, whose
 * handler builds a new adapter and rebinds the list. A failed or unparseable load-more steps the
 * page counter back, and each finished request stops the list's pull indicators.
 */
package galrafen.com.blastbigdata.fragment.province;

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
import galrafen.com.blastbigdata.adapter.province.ExamineStoreListAdapter;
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

/**
 * Paged list of storehouses under review, filtered by the areaId and handleState arguments, with
 * pull-to-refresh and load-more.
 */
public class ExamineStoreFragment extends Fragment implements XListView.OnXListViewListener {
    private Unbinder unbinder;
    private Context context;//上下文
    @BindView(R.id.examine_store_lv)
    XListView mListView;
    private ExamineStoreListAdapter adapter;
    private ArrayList<StoreInfo> storehouses;

    /**
     * These start empty and are replaced from the arguments in onAttach; a bundle that lacks a key
     * leaves null here.
     */
    private String areaId = "";//地区Id
    private String handleState = "";//审核状态
    /**
     * page is 1-based and counts pages of pageSize rows. onLoadMore advances it before the
     * request, and the failure paths step it back.
     */
    private int page = 1;
    private int pageSize = 5;
    int total = 0;//总记录数

    /**
     * Row restored after the adapter is replaced: 0 after a refresh, or the last visible row
     * before a load-more.
     */
    private int lastPosition = 0;

    private Type listType = new TypeToken<ArrayList<StoreInfo>>() {
    }.getType();
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * Holds every storehouse row loaded so far, across pages.
     */
    private ArrayList<StoreInfo> companyList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.examine_store_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Created with the constructing thread's looper, so message 0 from the response callback swaps
     * in a fresh adapter over companyList on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    adapter = new ExamineStoreListAdapter(context, companyList);
                    updateListView();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Returns early once the view is destroyed. setSelection after setAdapter returns the reader
     * to the saved row, because the new adapter starts the list at the top.
     */
    private void updateListView() {
        if (mListView == null) {
            return;
        }
        mListView.setAdapter(adapter);
        mListView.setSelection(lastPosition);
        adapter.notifyDataSetChanged();
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            areaId = bundle.getString("areaId");
            handleState = bundle.getString("handleState");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData(true);
    }

    /**
     * Sends one GET with the user's id and token, the filters, and page and rows. On a refresh the
     * page and saved row are reset before the request.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            lastPosition = 0;
        }
        RequestParams mParams = new RequestParams();
        mParams.put("userID", BaseApplication.currentUser.getUserId());
        mParams.put("strToken", BaseApplication.currentUser.getUserToken());
        mParams.put("status", handleState);
        mParams.put("areaId", areaId);
        mParams.put("page", page);
        mParams.put("rows", pageSize);
        HttpHelper.get("/v1/review/GetReviewStorehouseList.app", mParams, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Once the view is destroyed, the response is ignored before any list or page
                // update.
                if (mListView == null) {
                    return;
                }
                try {
                    // Boolean.parseBoolean treats any text other than "true" (in any case) as
                    // false, so it takes the error branch.
                    if (Boolean.parseBoolean(response.getString("STATUS"))) {
                        total = Integer.valueOf(response.getString("total"));
                        // Storehouses arrive under the "storehouses" key of the response.
                        JSONArray companyArray = response.getJSONArray("storehouses");

                        storehouses = gson.fromJson(companyArray.toString(), listType);
                        if (isRefresh) {
                            companyList.clear();
                            companyList.addAll(storehouses);
                        } else {
                            companyList.addAll(storehouses);
                        }
                        // Load-more stays on while rows remain beyond the pages fetched. With
                        // total 12 and pageSize 5, page 2 gives 12 > 10 and keeps it on; page 3
                        // gives 12 <= 15 and turns it off.
                        if (total <= page * pageSize) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        // INFO carries a numeric error code that Api maps to a message. A failed
                        // load-more steps page back, so the next attempt asks for the same page.
                        int errorNum = Integer.parseInt(response.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorNum);
                        ToastUtils.show(context, errorMsg);
                        if (!isRefresh) {
                            page--;
                        }
                        // Codes 7 and 8 open the login screen and end the session.
                        if (errorNum == 7 || errorNum == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    if (!isRefresh) {
                        page--;
                    }
                } finally {
                    // Runs after the success branch, the error-code branch and a parse failure, so
                    // the indicators stop whichever branch ran.
                    onLoadFinished();
                }
            }

            // Covers network and HTTP failures: shows a toast and rolls back a load-more page, as
            // the error branch does.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                ToastUtils.show(context, "网络异常，请检查网络设置");
                if (!isRefresh) {
                    page--;
                }
                onLoadFinished();
            }
        });
    }

    /**
     * unbind sets mListView to null, and the null checks in the response handler and in
     * updateListView depend on that once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void onLoadFinished() {
        if (mListView == null) {
            return;
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * Advances page and records the last visible row before the request, so the rebuilt list
     * reopens at that row.
     */
    @Override
    public void onLoadMore() {
        this.page++;
        this.lastPosition = mListView.getLastVisiblePosition();
        loadData(false);
    }
}
