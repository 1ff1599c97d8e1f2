/*
 * Approves a project by binding it to one or two police stations. Tapping either selector row
 * loads the station list from the server. The Handler then receives message 1 or 2, puts a "取消"
 * entry at the top and shows the list in a popup under the matching field. Tapping an item sets
 * that field's text and unitId1 or unitId2. The confirm button joins the chosen ids with a comma
 * and sends them, with projectId, to Api.verifyProjectUnits; on success it toasts and finishes.
 * Network location updates start in onCreate and are removed in onDestroy.
 */
package galrafen.com.blastbigdata.activity;

import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.adapter.PoliceStationAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.PoliceStation;
import galrafen.com.blastbigdata.location.LocationUpdateListener;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamineProjectConfirm extends BaseActivity {
    @BindView(R.id.et_police1)
    EditText policeStation1;
    @BindView(R.id.et_police2)
    EditText policeStation2;
    /**
     * Both lists and their popups are created afresh each time a load finishes; they are null
     * before the first load.
     */
    private ListView stationListView1;
    private ListView stationListView2;
    private PoliceStationAdapter stationAdapter;
    /**
     * Replaced by every successful load and then given the leading cancel entry. The click
     * listeners index into whatever list this field holds when an item is tapped.
     */
    private ArrayList<PoliceStation> policeStations = new ArrayList<PoliceStation>();
    private PopupWindow popupWindow1;
    private PopupWindow popupWindow2;
    /**
     * An empty string means no station is chosen. The confirm button and the cancel entry both
     * rely on this.
     */
    private String unitId1 = "";
    private String unitId2 = "";
    /**
     * Reused for every confirm and cleared with setLength(0) before each build.
     */
    private StringBuilder selectedIds = new StringBuilder();
    private String projectId = "";
    private LocationUpdateListener locationUpdateListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_project_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras; projectId is read from them.
        projectId = getIntent().getExtras().getString("projectId");
        locationUpdateListener = new LocationUpdateListener(context);
        // Zero minimum time and zero minimum distance ask for every update the network provider
        // delivers. The listener is kept so onDestroy can remove it.
        BaseApplication.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, locationUpdateListener);
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset to null keep the listener from being removed a second time.
        if (locationUpdateListener != null) {
            BaseApplication.locationManager.removeUpdates(locationUpdateListener);
            locationUpdateListener = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.ll_police_confirm1)
    void selectPoliceStation1() {
        loadPoliceStations(1);
    }

    @OnClick(R.id.ll_police_confirm2)
    void selectPoliceStation2() {
        loadPoliceStations(2);
    }

    @OnClick(R.id.btn_confirm)
    void agreeConfirm() {
        // With both ids empty the request is never sent.
        if ("".equals(unitId1) && "".equals(unitId2)) {
            ToastUtils.show(context, "至少绑定一个公安局");
            return;
        } else {
            selectedIds.setLength(0);
            // Example: unitId1 "12" and unitId2 "" gives "12"; "" and "34" gives "34"; "12" and
            // "34" gives "12,34".
            if (!"".equals(unitId1) && "".equals(unitId2)) {
                selectedIds.append(unitId1);
            } else if ("".equals(unitId1) && !"".equals(unitId2)) {
                selectedIds.append(unitId2);
            } else {
                // The same station picked in both fields is rejected, so the joined string never
                // holds a duplicate id.
                if (unitId1.equals(unitId2)) {
                    ToastUtils.show(context, "派出所1、派出所2重复");
                    return;
                }
                selectedIds.append(unitId1);
                selectedIds.append("," + unitId2);
            }
        }
        LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // As elsewhere, only a STATUS of "true" counts as success; otherwise the INFO
                    // code is turned into a message.
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        String info = response.getString("INFO");
                        String errorMsg = Api.getErrorMessage(Integer.parseInt(info));
                        ToastUtils.show(ExamineProjectConfirm.this.context, errorMsg);
                        return;
                    } else {
                        ToastUtils.show(ExamineProjectConfirm.this.context, "审核成功！");
                        // The activity closes only after the server confirms. On an error it stays
                        // open so the user can change the selection.
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(ExamineProjectConfirm.this.context, "网络异常，请检查网络设置");
            }

        };
        // The request carries the comma-joined unit ids and the project id.
        Api.verifyProjectUnits(selectedIds.toString(), projectId, responseHandler);
    }

    private void showStationPopup1() {
        // The popup is 10 px narrower than its field, and the x offset of 5 insets it 5 px on each
        // side. The y offset of -12 pulls it up to overlap the field's lower edge.
        popupWindow1 = new PopupWindow(stationListView1,
                policeStation1.getWidth() - 10,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Setting a background together with focusable lets the popup be dismissed by touches
        // outside it or by the Back key.
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        popupWindow1.setFocusable(true);
        popupWindow1.showAsDropDown(policeStation1, 5, -12);
    }

    private void showStationPopup2() {
        // Same sizing and placement as the first popup, anchored to the second field.
        popupWindow2 = new PopupWindow(stationListView2,
                policeStation2.getWidth() - 10,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setFocusable(true);
        popupWindow2.showAsDropDown(policeStation2, 5, -12);
    }

    // "what" selects which dropdown (1 or 2) is shown once the stations are loaded
    private void loadPoliceStations(final int what) {
        // The parsed list is stored in policeStations before the message is sent, so the Handler
        // always builds from the fresh list.
        LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        String info = response.getString("INFO");
                        String errorMsg = Api.getErrorMessage(Integer.parseInt(info));
                        ToastUtils.show(ExamineProjectConfirm.this.context, errorMsg);
                        return;
                    } else {
                        JSONArray jsonArr = response.getJSONArray("returnList");
                        Gson gson = new Gson();
                        policeStations = gson.fromJson(jsonArr.toString(), stationListType);
                        // what is 1 or 2 and picks the matching case in the Handler.
                        handler.sendMessage(handler.obtainMessage(what));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(ExamineProjectConfirm.this.context, "网络异常，请检查网络设置");
            }
        };
        Api.getPolicestationList(responseHandler);
    }

    /**
     * Overrides dispatchMessage instead of handleMessage. The super call first runs the default
     * dispatch, then the switch runs for every message.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    // A new ListView is made each time, so each load gets its own list and popup.
                    stationListView1 = new ListView(context);
                    stationListView1.setBackgroundResource(R.drawable.listview_background);
                    stationListView1.setDivider(null);
                    stationListView1.setDividerHeight(0);
                    // Leading entry that clears the selection
                    PoliceStation p = new PoliceStation();
                    p.setUnitId("");
                    p.setUnitName("取消");
                    // Inserting at index 0 shifts every server entry down by one, so adapter
                    // positions and policeStations indexes stay aligned.
                    policeStations.add(0, p);
                    stationAdapter = new PoliceStationAdapter(context, policeStations);
                    stationListView1.setAdapter(stationAdapter);
                    // The popup is shown before the click listener is attached. Both happen in
                    // this same message, before any tap can arrive.
                    showStationPopup1();
                    stationListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String unitName = policeStations.get(position).getUnitName();
                            // The cancel entry is recognised by its name. Choosing it clears both
                            // the field text and unitId1.
                            if ("取消".equals(unitName)) {
                                policeStation1.setText("");
                                unitId1 = "";
                            } else {
                                policeStation1.setText(unitName);
                                unitId1 = policeStations.get(position).getUnitId();
                            }
                            // Every tap, cancel included, closes the popup.
                            popupWindow1.dismiss();
                        }
                    });
                    break;
                // Mirrors case 1 for the second field and writes unitId2.
                case 2:
                    stationListView2 = new ListView(context);
                    stationListView2.setBackgroundResource(R.drawable.listview_background);
                    stationListView2.setDivider(null);
                    stationListView2.setDividerHeight(0);
                    PoliceStation p2 = new PoliceStation();
                    p2.setUnitId("");
                    p2.setUnitName("取消");
                    policeStations.add(0, p2);
                    stationAdapter = new PoliceStationAdapter(context, policeStations);
                    stationListView2.setAdapter(stationAdapter);
                    showStationPopup2();
                    stationListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String unitName = policeStations.get(position).getUnitName();
                            if ("取消".equals(unitName)) {
                                policeStation2.setText("");
                                unitId2 = "";
                            } else {
                                policeStation2.setText(unitName);
                                unitId2 = policeStations.get(position).getUnitId();
                            }
                            popupWindow2.dismiss();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Keeps the generic element type so Gson produces PoliceStation objects instead of untyped
     * maps.
     */
    private Type stationListType = new TypeToken<ArrayList<PoliceStation>>() {
    }.getType();

    @Override
    protected String getTitleText() {
        return "项目审核";
    }
}
