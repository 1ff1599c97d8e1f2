/*
 * Shows the engineers of one company and area as a searchable list, filtered by one of three
 * skill-level tabs, with a head count for each level taken from a UserAmount passed in the
 * launching intent. onCreate reads the extras and then starts two independent requests: company
 * info and the people list. The network callbacks only update fields and post message 0 to the
 * handler, which rebuilds the adapter from the shared people list and companyInfo and repaints
 * through refreshUi. The tabs, search button and XListView callbacks all go through loadPeople,
 * which reads skillLevel, currentPage and the search box text at call time.
 */
package galrafen.com.blastbigdata.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import galrafen.com.blastbigdata.adapter.PeopleListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.BuildCompanyInfo;
import galrafen.com.blastbigdata.bean.People;
import galrafen.com.blastbigdata.bean.UserAmount;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EngineerActivity extends BaseActivity implements XListView
        .OnXListViewListener {
    @BindView(R.id.engineer_level_ab)
    LinearLayout engineerLevelAB;
    @BindView(R.id.engineer_level_c)
    LinearLayout engineerLevelC;
    @BindView(R.id.engineer_level_d)
    LinearLayout engineerLevelD;
    @BindView(R.id.engineer_level_a_amount)
    TextView abLevelAmount;
    @BindView(R.id.engineer_level_c_amount)
    TextView cLevelAmount;
    @BindView(R.id.engineer_level_d_amount)
    TextView dLevelAmount;
    @BindView(R.id.store_lv)
    XListView mListView;
    @BindView(R.id.search_title_search_et)
    ClearEditText searchKey;

    private UserAmount userAmount;
    private ArrayList<People> pageResults;
    private PeopleListAdapter adapter;
    private String companyId;
    private String areaId;
    private BuildCompanyInfo companyInfo;
    private int currentPage = 1;
    /**
     * Integer.MAX_VALUE rows per page makes the first request ask for every matching row, and with
     * currentPage 1 the check totalCount <= 1 * Integer.MAX_VALUE holds for any int total.
     */
    private int pageSize = Integer.MAX_VALUE;
    int totalCount = 0;
    private int lastVisiblePosition = 0;
    /**
     * Gson needs this TypeToken-built Type to turn the returnList array into ArrayList<People>
     * instead of a list of generic maps.
     */
    private Type listType = new TypeToken<ArrayList<People>>() {}.getType();
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    /**
     * Rows for the current filter; loadPeople clears or appends to this same instance, and the
     * handler hands it to every new adapter.
     */
    private ArrayList<People> people = new ArrayList<>();
    /**
     * Level code sent to the server: "3" for the AB tab, "2" for C and "1" for D. It starts at "3"
     * to match the AB tab that onCreate highlights.
     */
    private String skillLevel="3";

    @Override
    public int getLayoutId() {
        return R.layout.activity_engineer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with a Serializable UserAmount under
        // engineerAmount and the companyId and areaId strings; both ids go into the requests.
        userAmount = (UserAmount) bundle.getSerializable("engineerAmount");
        companyId = bundle.getString("companyId");
        areaId = bundle.getString("areaId");
        mListView.setXListViewListener(this);
        // The two requests run independently, so the list response may arrive before companyInfo
        // is set; the adapter is then rebuilt when companyInfo arrives.
        loadCompanyInfo(companyId);
        // refresh is false here, so the first page is appended to the still-empty people list.
        loadPeople(false,skillLevel);
        selectLevel(R.id.engineer_level_ab);

    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs on the main thread and
     * may touch views. Message 0 replaces the adapter with one built from the current people list
     * and companyInfo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapter = new PeopleListAdapter(EngineerActivity.this, people, companyInfo, "工程师");
                    refreshUi();
                    break;
            }
        }
    };

    private void refreshUi() {
        // The AB label adds the engineer3 and engineer4 sums after parsing them from strings. For
        // example, "2" and "5" show "7名". The C and D labels show their single sums unparsed.
        int abAmount=Integer.valueOf(userAmount.getEngineer3Sum())+Integer.valueOf(userAmount.getEngineer4Sum());
        abLevelAmount.setText(abAmount+"名");
        cLevelAmount.setText(userAmount.getEngineer2Sum()+"名");
        dLevelAmount.setText(userAmount.getEngineer1Sum()+"名");
        mListView.setAdapter(adapter);
        // setAdapter above resets the list to its top, so this restores the position recorded by
        // onLoadMore.
        mListView.setSelection(lastVisiblePosition);
        adapter.notifyDataSetChanged();
        // Both pull gestures are switched off after every repaint. This overrides the load-more
        // choice made in loadPeople.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
    }

    private void loadCompanyInfo(String companyId) {

        Api.getCompanyInfo(companyId,new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject rawJsonObject) {
                super.onSuccess(i, headers, rawJsonObject);
                try {
                    Log.e("ProjectDetail raw data", rawJsonObject.toString());
                    // Only a STATUS string of "true", ignoring case, counts as success. Otherwise
                    // INFO is parsed as an integer error code.
                    if (!Boolean.parseBoolean(rawJsonObject.getString("STATUS"))) {
                        int errCode = Integer.parseInt(rawJsonObject.getString("INFO"));
                        String errMsg = Api.getErrorMessage(errCode);
                        ToastUtils.show(context, errMsg);
                        // Codes 7 and 8 open LoginActivity and end the session through
                        // SessionManager.
                        if (errCode == 7 || errCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }

                    } else {
                        JSONObject jsonObjectData = rawJsonObject.getJSONObject("infoCompany");
                        Gson gson = new Gson();
                        companyInfo = gson.fromJson(jsonObjectData.toString(), BuildCompanyInfo.class);
                        // Repaints only if the people list has already built an adapter. Otherwise
                        // the later list response builds it with this companyInfo.
                        if (adapter != null) {
                            handler.sendMessage(handler.obtainMessage(0));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable error, JSONObject rawJsonObject) {
                super.onFailure(i, headers, error, rawJsonObject);
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Each tab highlights itself, stores its level code and reloads from page 1, which replaces
     * the list.
     */
    @OnClick({R.id.engineer_level_ab, R.id.engineer_level_c, R.id.engineer_level_d})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.engineer_level_ab:
                selectLevel(R.id.engineer_level_ab);
                skillLevel="3";
                loadPeople(true,skillLevel);
                break;
            case R.id.engineer_level_c:
                selectLevel(R.id.engineer_level_c);
                skillLevel="2";
                loadPeople(true,skillLevel);
                break;
            case R.id.engineer_level_d:
                selectLevel(R.id.engineer_level_d);
                skillLevel="1";
                loadPeople(true,skillLevel);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void selectLevel(int id) {
        switch (id) {
            case R.id.engineer_level_ab:
                engineerLevelAB.setBackgroundResource(R.drawable.engineer_blue_button_bg);
                engineerLevelC.setBackgroundResource(R.drawable.engineer_button_bg);
                engineerLevelD.setBackgroundResource(R.drawable.engineer_button_bg);
                break;
            case R.id.engineer_level_c:
                engineerLevelAB.setBackgroundResource(R.drawable.engineer_button_bg);
                engineerLevelC.setBackgroundResource(R.drawable.engineer_blue_button_bg);
                engineerLevelD.setBackgroundResource(R.drawable.engineer_button_bg);
                break;
            case R.id.engineer_level_d:
                engineerLevelAB.setBackgroundResource(R.drawable.engineer_button_bg);
                engineerLevelC.setBackgroundResource(R.drawable.engineer_button_bg);
                engineerLevelD.setBackgroundResource(R.drawable.engineer_blue_button_bg);
                break;
        }
    }

    @OnClick(R.id.txtSearch)
    void searchButton() {
        loadPeople(true,skillLevel);
    }

    /**
     * Posts one UserList request for the given level; refresh true restarts at page 1. The search
     * text is sent as userName, and userType is fixed at "1".
     */
    private void loadPeople(boolean refresh,String skillLevel) {
        if (refresh) {
            currentPage = 1;
        }
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("userType","1");
        params.put("skillLevel",skillLevel);
        params.put("userName",searchKey.getText().toString());
        params.put("pageNo", currentPage);
        params.put("rows", pageSize);
        params.put("companyId",companyId);
        params.put("areaId", areaId);

        HttpHelper.post("/v1/user/UserList.app", params, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject rawJsonObject) {
                super.onSuccess(i, headers, rawJsonObject);
                try {
                    if (!Boolean.parseBoolean(rawJsonObject.getString("STATUS"))) {
                        int errCode = Integer.parseInt(rawJsonObject.getString("INFO"));
                        String errMsg = Api.getErrorMessage(errCode);
                        ToastUtils.show(context, errMsg);
                        if (errCode == 7 || errCode == 8) {
                            System.out.println("errCode:" + errCode);
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // total is the server's count of all matching rows. It is used only for
                        // the load-more decision below.
                        totalCount = Integer.valueOf(rawJsonObject.getString("total"));
                        JSONArray pageJSONArray = rawJsonObject.getJSONArray("returnList");
                        pageResults = gson.fromJson(pageJSONArray.toString(), listType);
                        // A refresh replaces the rows; otherwise the fetched page is appended
                        // after the rows already held.
                        if (refresh) {
                            people.clear();
                            people.addAll(pageResults);
                        } else {
                            people.addAll(pageResults);

                        }
                        // Load-more stays on only while rows remain beyond the pages fetched. For
                        // example, total 25 after page 2 of size 10 gives 25 <= 20 false, so it
                        // stays enabled.
                        if (totalCount <= currentPage * pageSize) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                        handler.sendMessage(handler.obtainMessage(0));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    finishLoading();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable error, JSONObject rawJsonObject) {
                super.onFailure(i, headers, error, rawJsonObject);
                ToastUtils.show(context, "网络异常，请检查网络设置");
                finishLoading();
            }
        });
    }

    /**
     * Stops both XListView indicators and stamps the current time as the refresh time. It runs
     * after success, server errors and network failures alike.
     */
    private void finishLoading() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
    }

    @Override
    protected String getTitleText() {
        return "爆破工程技术人员";
    }

    @Override
    public void onRefresh() {

        loadPeople(true,skillLevel);

    }

    /**
     * Advances the page before loading and records the last visible row, so refreshUi can scroll
     * back there after the adapter is replaced.
     */
    @Override
    public void onLoadMore() {
        currentPage +=1;
        lastVisiblePosition = mListView.getLastVisiblePosition();
        loadPeople(false,skillLevel);
    }

}
