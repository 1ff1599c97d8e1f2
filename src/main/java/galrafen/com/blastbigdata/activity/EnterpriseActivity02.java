/*
 * Fetches the enterprises for one area and lists them. onCreate reads "areaId" from the launching
 * intent and posts it, with the current user's id and token, to the company-count endpoint. On a
 * successful reply, "returnList" is parsed with Gson into Enterprise01 objects, and message 0 goes
 * to the activity's Handler, which builds the adapter and attaches it to the ListView. A false
 * STATUS shows the toast mapped from the numeric INFO code; codes 7 and 8 also open the login
 * screen and log out. A network failure shows a fixed toast.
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
import galrafen.com.blastbigdata.adapter.EnterpriseAdapter01;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Enterprise01;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseActivity02 extends BaseActivity {

	@BindView(R.id.lstView)
	ListView mListView;
	/**
	 * Stays null until message 0 arrives, so setupListView must not run before a successful
	 * response.
	 */
	private EnterpriseAdapter01 adapter;
	/**
	 * Written by the response callback and read in handleMessage; message 0 is what passes it from
	 * one to the other.
	 */
	private ArrayList<Enterprise01> enterprises;
	/**
	 * getStringExtra returns null when the intent has no "areaId" extra, and that null is what
	 * gets posted.
	 */
	private String areaId;

	@Override
	public int getLayoutId() {
		return R.layout.page_project01;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		areaId = getIntent().getStringExtra("areaId");
		requestEnterprises();
	}

	private void setupListView() {
		// The adapter is built from the freshly parsed list; notifyDataSetChanged then asks the
		// list to redraw from it.
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void requestEnterprises() {
		RequestParams params = new RequestParams();
		params.put("userID", BaseApplication.currentUser.getUserId());
		params.put("strToken", BaseApplication.currentUser.getUserToken());
		params.put("areaId", areaId);
		HttpHelper.post("/v1/compnay/CompnayCountList.app", params, new LoadingResponseHandler(context){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try{
					// STATUS arrives as a string; Boolean.parseBoolean is true only for "true" in
					// any case, so "1", "false" or any other text takes the error branch.
					if(!Boolean.parseBoolean(response.getString("STATUS"))){
						int info = Integer.parseInt(response.getString("INFO"));
						String errorMsg = Api.getErrorMessage(info);
						ToastUtils.show(EnterpriseActivity02.this.context, errorMsg);
						// 7 and 8 send the user back to the login screen
						if(info == 7 ||info == 8){
							Intent intent = new Intent(EnterpriseActivity02.this.context,LoginActivity.class);
							startActivity(intent);
							SessionManager.getInstance().logout();
						}
						// The error path ends here, so the list is never built when STATUS is not
						// true.
						return;
					}else{
						JSONArray jsonArr = response.getJSONArray("returnList");
						// listType supplies the element type, so each JSON object becomes an
						// Enterprise01 and dates are read with the pattern set on gson.
						enterprises = gson.fromJson(jsonArr.toString(), listType);
						// The list is not built here; message 0 hands it to the Handler, whose
						// switch does the adapter and ListView work.
						handler.sendMessage(handler.obtainMessage(0));
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastUtils.show(EnterpriseActivity02.this.context, "网络异常，请检查网络设置");
			}
		});
	}

	@Override
	protected String getTitleText() {
		return "企业";
	}

	/**
	 * Created with the activity, so it uses the looper of the thread that constructs the activity.
	 * Only what 0 does anything.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 0:
					// The adapter must exist before setupListView, which attaches it to the list.
					adapter = new EnterpriseAdapter01(context, enterprises);
					setupListView();
				default:
					break;
			}
		}
	};
	/**
	 * The anonymous TypeToken subclass keeps the generic type ArrayList<Enterprise01>, which a
	 * plain class literal cannot express because of erasure.
	 */
	private Type listType = new TypeToken<ArrayList<Enterprise01>>(){}.getType();
	/**
	 * Date fields in the JSON must match "yyyy-MM-dd HH:mm:ss", for example "2000-01-31 08:05:00",
	 * for Gson to parse them.
	 */
	private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
}
