/*
 * Pages through alarm records filtered by a company, handling state and area taken from the
 * launching intent. Each request posts the user's credentials plus page and rows. Successful
 * results are appended to alarms, or replace it on pull-to-refresh, and the load-more footer is
 * toggled from the server total. A Handler message then rebuilds the adapter and restores the
 * scroll position. Every outcome ends in finishRefresh so that the XListView header and footer
 * stop their loading state.
 */
package galrafen.com.blastbigdata.activity.province;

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
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.adapter.AlarmsListAdapter;
import galrafen.com.blastbigdata.bean.Alarms;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmList extends BaseActivity implements XListView.OnXListViewListener {

	@BindView(R.id.alarm_lv)XListView mListView;
	private ArrayList<Alarms> alarms = new ArrayList<>();
	/**
	 * Holds only the latest page; alarms accumulates every page shown.
	 */
	private ArrayList<Alarms> fetchedAlarms;
	private AlarmsListAdapter adapter;
	private int page = 1;
	private int pageSize = 5;
	int total = 0;
	/**
	 * Index saved before a load-more so the rebuilt list scrolls back to where the user was; it is
	 * reset to 0 on refresh.
	 */
	private int lastVisiblePosition = 0;
	private Type listType = new TypeToken<ArrayList<Alarms>>() {}.getType();
	private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	private String companyId;
	private String handleState;
	private String areaId;

	@Override
	public int getLayoutId() {
		return R.layout.province_alarm_detail_list;
	}

	@Override
	public void onRefresh() {
		requestAlarms(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// getExtras must not be null here; the three values are sent unchanged with every page
		// request.
		companyId = extras.getString("companyId");
		handleState = extras.getString("handleState");
		areaId = extras.getString("areaId");
		mListView.setXListViewListener(this);
		requestAlarms(false);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					adapter = new AlarmsListAdapter(context, alarms);
					setupListView();
					break;
			}
		}
	};


	private void setupListView() {
		mListView.setAdapter(adapter);
		// Because a new adapter replaces the old one, the list would return to the top without
		// restoring the saved position.
		mListView.setSelection(lastVisiblePosition);
		adapter.notifyDataSetChanged();
		mListView.setPullRefreshEnable(true);
	}

	private void requestAlarms(boolean isRefresh) {
		// A refresh restarts at page 1. The old list is kept until the new page arrives and is
		// cleared only on success.
		if (isRefresh) {
			page=1;
			lastVisiblePosition = 0;
		}
		RequestParams params = new RequestParams();
		params.put("userID", BaseApplication.currentUser.getUserId());
		params.put("strToken", BaseApplication.currentUser.getUserToken());
		params.put("page", page);
		params.put("rows", pageSize);
		params.put("companyId", companyId);
		params.put("state", handleState);
		params.put("areaId", areaId);

		HttpHelper.post("/v1/police/NewGetAlarmList.app", params, new LoadingResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if (Boolean.parseBoolean(response.getString("STATUS"))) {
						total = Integer.valueOf(response.getString("total"));
						JSONArray array = response.getJSONArray("returnList");
						fetchedAlarms = gson.fromJson(array.toString(), listType);
						if(isRefresh){
							alarms.clear();
							alarms.addAll(fetchedAlarms);
						}else{
							alarms.addAll(fetchedAlarms);
						}
						// Load-more stays on while rows remain. With total 12 and pageSize 5, page
						// 2 covers 10 rows so load-more stays enabled, and page 3 covers 15 rows
						// so it is turned off.
						if(total <=page*pageSize){
							mListView.setPullLoadEnable(false);
						}else{
							mListView.setPullLoadEnable(true);
						}
						handler.sendMessage(handler.obtainMessage(0));
					} else {
						// Rolls back the increment made by onLoadMore so the next attempt asks for
						// the same page again.
						if (!isRefresh && page > 1) {
							page--;
						}
						int i = Integer.parseInt(response.getString("INFO"));
						String s = Api.getErrorMessage(i);
						ToastUtils.show(context, s);
						if (i == 7 || i == 8) {
							Intent intent = new Intent(context, LoginActivity.class);
							startActivity(intent);
							SessionManager.getInstance().logout();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs on success, server error and parse failure alike.
					finishRefresh();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastUtils.show(context, "网络异常，请检查网络设置");
				// Same rollback as for a server error, so a failed load-more can be retried for
				// the same page.
				if (!isRefresh && page > 1) {
					page--;
				}
				finishRefresh();
			}
		});

	}

	private void finishRefresh() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(DateUtil.formatDateTime(DateUtil.now()));
	}


	@Override
	public void onLoadMore() {
		// Incremented before the request; requestAlarms rolls it back if the load fails.
		page++;
		lastVisiblePosition = mListView.getLastVisiblePosition();
		requestAlarms(false);
	}

	@Override
	protected String getTitleText() {
		return "预警详情";
	}
}
