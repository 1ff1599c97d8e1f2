/*
 * Shows a province-level list of alarm counts. On creation it posts the current user's id and
 * token to the alarm count endpoint and parses the returned alarmList into ProvinceAlarms with
 * Gson. It then hands off to a Handler that builds a fresh adapter and attaches it to the list
 * view. Server-side failures show the mapped error text, and codes 7 and 8 also send the user to
 * login and end the session. The layout and title come from the BaseActivity hooks.
 */
package galrafen.com.blastbigdata.activity.province;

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
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.adapter.ProvinceAlarmAdapter;
import galrafen.com.blastbigdata.bean.ProvinceAlarms;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmActivity extends BaseActivity {

	private ArrayList<ProvinceAlarms> alarms;
	private ProvinceAlarmAdapter adapter;
	@BindView(R.id.news_lv)ListView mListView;
	private Type listType = new TypeToken<ArrayList<ProvinceAlarms>>() {}.getType();
	/**
	 * Any Date fields in ProvinceAlarms are parsed with this pattern; a value in another shape
	 * makes fromJson throw.
	 */
	private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	@Override
	public int getLayoutId() {
		return R.layout.province_activity_alarm;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadAlarmCount();
	}

	/**
	 * Message 0 is the only one handled, and it is sent only after alarms has been filled, so the
	 * adapter receives the parsed list.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// A new adapter is built on every load instead of updating an existing one.
					adapter = new ProvinceAlarmAdapter(context, alarms);
					setupListView();
					break;
			}
		}
	};


	private void setupListView() {
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}


	private void loadAlarmCount() {
		RequestParams params = new RequestParams();
		// Relies on BaseApplication.currentUser having been set by an earlier login; every request
		// here carries the same id and token pair.
		params.put("userID", BaseApplication.currentUser.getUserId());
		params.put("strToken", BaseApplication.currentUser.getUserToken());

		HttpHelper.post("/v1/alarm/AlarmCountList.app", params, new LoadingResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// Only the string "true", in any case, counts as success. A missing key throws
					// and the user is told the data could not be read.
					if (Boolean.parseBoolean(response.getString("STATUS"))) {
						JSONArray array = response.getJSONArray("alarmList");
						alarms = gson.fromJson(array.toString(), listType);
						handler.sendMessage(handler.obtainMessage(0));
					} else {
						// INFO is parsed as an integer code, which Api.getErrorMessage translates
						// into display text.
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
					ToastUtils.show(context, "数据解析异常");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastUtils.show(context, "网络异常，请检查网络设置");
			}
		});

	}


	@Override
	protected String getTitleText() {
		return "预警查询";
	}

}
