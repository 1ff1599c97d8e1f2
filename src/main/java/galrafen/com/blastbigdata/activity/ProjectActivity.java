/*
 * Lists projects page by page, filtered by the text in the search box, with pull-to-refresh and
 * load-more. onCreate, the search button and the list callbacks all call loadData. loadData posts
 * the user's credentials, the current search text, the page number and the page size. A successful
 * response is parsed by Gson into items, and a handler message rebuilds the adapter at the saved
 * scroll position. A failure shows a toast and rolls back a load-more page. The search text is
 * read afresh on every request, including load-more requests.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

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
import galrafen.com.blastbigdata.adapter.ProjectListItemAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.ProjectListItem;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClearEditText;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectActivity extends BaseActivity implements XListView.OnXListViewListener {
	@BindView(R.id.project_lv)
	XListView mListView;
	@BindView(R.id.search_title_search_et)
	ClearEditText searchKey;

	/**
	 * 1-based page index; onLoadMore raises it before the request, and a failed load-more lowers
	 * it again.
	 */
	private int page = 1;
	private int pageSize = 10;
	int total = 0;
	/**
	 * Row reselected after each adapter rebuild; loadData(true) zeroes it, and onLoadMore sets it
	 * to the last visible row.
	 */
	private int scrollPosition = 0;
	private Type listType = new TypeToken<ArrayList<ProjectListItem>>() {
	}.getType();
	private Gson gson = new GsonBuilder().setDateFormat(
			"yyyy-MM-dd HH:mm:ss").create();
	/**
	 * Rows from every loaded page; only a successful refresh or search clears it.
	 */
	private ArrayList<ProjectListItem> items = new ArrayList<ProjectListItem>();
	private ArrayList<ProjectListItem> results;

	private ProjectListItemAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_project;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mListView.setXListViewListener(this);
		loadData(false);
	}

	private void setupListView() {
		mListView.setAdapter(adapter);
		mListView.setSelection(scrollPosition);
		adapter.notifyDataSetChanged();
		mListView.setPullRefreshEnable(true);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					adapter = new ProjectListItemAdapter(context, items);
					setupListView();
            		break;
			}
		}
	};

	@OnClick(R.id.search_btn)
	void searchButton() {
		// A search restarts at page 1 and, on success, replaces the list with the matches for the
		// current text.
		loadData(true);
	}

	private void loadData(final boolean refresh){
		if (refresh) {
			page = 1;
			scrollPosition = 0;
		}
		RequestParams params = new RequestParams();
		params.put("userID", BaseApplication.currentUser.getUserId());
		params.put("strToken", BaseApplication.currentUser.getUserToken());
		params.put("projectName", searchKey.getText().toString());
		// This endpoint takes the page index as pageNo; rows is the page size.
		params.put("pageNo",page);
		params.put("rows",pageSize);
		HttpHelper.post("/v1/project/InfoBaseProjectList.app", params,
				new LoadingResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {
					if (!Boolean.parseBoolean(response.getString("STATUS"))) {
						int errorCode = Integer.parseInt(response.getString("INFO"));
						String errorMessage = Api.getErrorMessage(errorCode);
						ToastUtils.show(ProjectActivity.this.context, errorMessage);
						// A failed load-more steps page back so that the same page is requested
						// again next time; for example, a failed page 3 returns page to 2.
						if (!refresh && page > 1) {
							page--;
						}
						// Codes 7 and 8 open the login screen and end the session.
						if (errorCode == 7
								|| errorCode == 8) {
							Intent intent = new Intent(ProjectActivity.this.context, LoginActivity.class);
							startActivity(intent);
							SessionManager.getInstance().logout();
						}
					} else {
						total = Integer.valueOf(response.getString("total"));
						JSONArray returnList = response.getJSONArray("returnList");
						results = gson.fromJson(returnList.toString(),
								listType);
						// A refresh or search replaces the list; a load-more appends to it.
						if (refresh) {
							items.clear();
							items.addAll(results);
						} else {
							items.addAll(results);
						}
						// With total 25 and pageSize 10, page 2 keeps load-more on because 25 >
						// 20, and page 3 turns it off because 25 <= 30.
						if (total <= page * pageSize) {
							mListView.setPullLoadEnable(false);
						} else {
							mListView.setPullLoadEnable(true);
						}
						// The adapter is rebuilt in handler on the main thread's Looper rather
						// than inside this callback.
						ProjectActivity.this.handler.sendMessage(ProjectActivity.this.handler.obtainMessage(0));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Placed in finally so the spinners stop even if parsing throws JSONException.
					stopRefreshing();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
				ToastUtils.show(ProjectActivity.this.context, "网络异常，请检查网络设置");
				if (!refresh && page > 1) {
					page--;
				}
				stopRefreshing();
			}
		});
	}

	private void stopRefreshing() {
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
		// Captured before the request so that the rebuilt list reopens where the user was.
		scrollPosition = mListView.getLastVisiblePosition();
		loadData(false);
	}

	@Override
	protected String getTitleText() {
		return "项目";
	}
}
