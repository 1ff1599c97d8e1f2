/*
 * Loads the signed-in user's project count list in one unpaged request and shows it in a plain
 * ListView. loadData posts only the user id and token. On success, Gson parses returnList into
 * projects, replacing any earlier list, and handler message 0 builds a new adapter on it. Server
 * errors show the mapped message and, for codes 7 and 8, return to login. Network failures only
 * show a toast.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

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
import galrafen.com.blastbigdata.adapter.ProjectAdapter01;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Project01;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectActivity01 extends BaseActivity {
	@BindView(R.id.lstView)
	ListView mListView;

	private ProjectAdapter01 adapter;
	private Type listType = new TypeToken<ArrayList<Project01>>() {
	}.getType();
	private Gson gson = new GsonBuilder().setDateFormat(
			"yyyy-MM-dd HH:mm:ss").create();

	/**
	 * Replaced wholesale by each successful response and null until the first one; the adapter is
	 * created only after it is set.
	 */
	private ArrayList<Project01> projects;

	@Override
	public int getLayoutId() {
		return R.layout.page_project01;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadData();
	}

	/**
	 * Bound to the main thread's Looper, so handleMessage can touch the ListView; message 0 is the
	 * only one handled.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					adapter = new ProjectAdapter01(ProjectActivity01.this.context, ProjectActivity01.this.projects);
					ProjectActivity01.this.setupListView();
					break;
			}
		}
	};

	private void setupListView() {
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("userID", BaseApplication.currentUser.getUserId());
		params.put("strToken", BaseApplication.currentUser.getUserToken());
		HttpHelper.post("/v1/project/ProjectCountList.app", params,
				new LoadingResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// A failure is signalled by STATUS false, with a numeric code in INFO.
					if (!Boolean.parseBoolean(response
							.getString("STATUS"))) {
						int errorCode = Integer.parseInt(response
								.getString("INFO"));
						String errorMessage = Api.getErrorMessage(errorCode);
						ToastUtils.show(ProjectActivity01.this.context, errorMessage);
						// Codes 7 and 8 open the login screen and end the session.
						if (errorCode == 7
								|| errorCode == 8) {
							Intent intent = new Intent(ProjectActivity01.this.context,
									LoginActivity.class);
							startActivity(intent);
							SessionManager.getInstance().logout();
						}
					} else {

						JSONArray returnList = response
								.getJSONArray("returnList");
						// The TypeToken-derived listType lets Gson build Project01 elements; Date
						// fields use the pattern set on gson.
						ProjectActivity01.this.projects = gson.fromJson(returnList.toString(), ProjectActivity01.this.listType);
						ProjectActivity01.this.handler.sendMessage(ProjectActivity01.this.handler.obtainMessage(0));
					}
				} catch (JSONException e) {
					// A malformed response is only logged, and the list keeps whatever it showed
					// before.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
				ToastUtils.show(ProjectActivity01.this.context, "网络异常，请检查网络设置");
			}
		});
	}

	@Override
	protected String getTitleText() {
		return "项目";
	}
}
