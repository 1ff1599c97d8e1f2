/*
 * Lets the user bind a storehouse to a police unit and submit it for approval; the storehouse
 * comes from the "storeId" intent extra. Tapping the unit field calls Api.getPolicestationList. On
 * success Gson fills policeStations and message 1 goes to the handler. The handler builds a
 * ListView popup under the field, preselects the first station and records each picked unitId in
 * selectedUnitId. The confirm button sends selectedUnitId and storeId to Api.verifyStorehouseUnit
 * and closes the screen on success. Network location updates run from onCreate until onDestroy.
 */
package galrafen.com.blastbigdata.activity;

import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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

public class ExamineStoreConfirm extends BaseActivity {

     @BindView(R.id.et_police1)
    EditText policeStation1;
    /**
     * Replaced as a whole by each successful load; the adapter and the item click listener both
     * read it by list position.
     */
    private ArrayList<PoliceStation> policeStations = new ArrayList<>();
    private PopupWindow popupWindow;
    private ListView stationListView;
    /**
     * Empty means no unit chosen, and agreeConfirm refuses to submit in that state. It is set to
     * the first station after a load, then to whichever row is clicked.
     */
    private String selectedUnitId = "";
    /**
     * Shared buffer that is cleared before each submission, so repeated confirm taps send one id
     * rather than ids joined together.
     */
    private StringBuilder unitIdBuilder = new StringBuilder();
    private String storeId = "";
    private LocationUpdateListener locationUpdateListener;

    private PoliceStationAdapter stationAdapter;

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * PoliceStation objects instead of untyped maps.
     */
    private Type stationListType = new TypeToken<ArrayList<PoliceStation>>() {
    }.getType();

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_store_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras with a "storeId" entry, because getExtras()
        // returns null when there are no extras.
        storeId = getIntent().getExtras().getString("storeId");
        locationUpdateListener = new LocationUpdateListener(context);
        // A minimum time and distance of 0 asks for every network-provider fix. The listener is
        // registered here and removed in onDestroy.
        BaseApplication.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationUpdateListener);
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after removal makes the unregister happen at most once.
        if (locationUpdateListener != null) {
            BaseApplication.locationManager.removeUpdates(locationUpdateListener);
            locationUpdateListener = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.et_police1)
    void selectPoliceStation1() {
        // The argument is the message code that the handler reacts to once the list arrives; case
        // 1 is the one handled.
        loadPoliceStations(1);
    }


    @OnClick(R.id.btn_confirm_agree)
    void agreeConfirm() {
        if ("".equals(selectedUnitId)) {
            ToastUtils.show(context, "请先绑定公安局");
        } else {
            // Reset before appending, because the builder is a field that keeps its content
            // between clicks.
            unitIdBuilder.setLength(0);
            unitIdBuilder.append(selectedUnitId);      //公安ID
            LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {
                    super.onSuccess(statusCode, headers, responseJson);
                    try {
                        // STATUS arrives as a string. parseBoolean is true only for "true" in any
                        // letter case, so every other value goes to the error branch.
                        if (Boolean.parseBoolean(responseJson.getString("STATUS"))) {
                            ToastUtils.show(ExamineStoreConfirm.this.context, "审核成功！");
                            finish();
                        } else {
                            // INFO must be a numeric code; Api.getErrorMessage turns it into the
                            // text that is shown.
                            int info = Integer.parseInt(responseJson.getString("INFO"));
                            String errorMsg = Api.getErrorMessage(info);
                            ToastUtils.show(ExamineStoreConfirm.this.context, errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

               @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseJson) {
                    super.onFailure(statusCode, headers, throwable, responseJson);
                    ToastUtils.show(ExamineStoreConfirm.this.context, "网络异常，请检查网络设置");
                }
            };
            Api.verifyStorehouseUnit(unitIdBuilder.toString(),storeId, responseHandler);
        }
    }

 private void showStationPopup() {
        // The popup is 10 px narrower than the field and is shifted 5 px right, so both sides are
        // inset equally. For a 400 px field it spans x = 5 to 395. The -12 y offset pulls it up to
        // overlap the field's bottom edge.
        popupWindow = new PopupWindow(stationListView, policeStation1.getWidth() - 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the popup a non-null background, which older platform versions need before an
        // outside touch dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the list take touches and the back key while it is open.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(policeStation1, 5, -12);
    }

    /**
     * messageWhat is only passed through to the handler after a successful load; it does not
     * change the request.
     */
    private void loadPoliceStations(final int messageWhat) {
        LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {
                super.onSuccess(statusCode, headers, responseJson);
                try {
                    if (Boolean.parseBoolean(responseJson.getString("STATUS"))) {
                        JSONArray returnList = responseJson.getJSONArray("returnList");
                        Gson gson = new Gson();
                        // An empty returnList gives an empty list, and the handler then skips the
                        // preselection.
                        policeStations = gson.fromJson(returnList.toString(), stationListType); //匹配公安list
                        // Building the views is left to the handler, so this callback only stores
                        // the data.
                        handler.sendMessage(handler.obtainMessage(messageWhat));
                    } else {
                        int info = Integer.parseInt(responseJson.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(info);
                        ToastUtils.show(ExamineStoreConfirm.this.context, errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

          @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseJson) {
                super.onFailure(statusCode, headers, throwable, responseJson);
                ToastUtils.show(ExamineStoreConfirm.this.context, "网络异常，请检查网络设置");
            }
        };
        Api.getPolicestationList(responseHandler);

    }

    /**
     * The Handler is built without a Looper while the activity is constructed, so it runs on the
     * main thread. super.dispatchMessage runs the default handling first, then the switch below.
     * Each message 1 creates a fresh ListView, adapter and popup.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
               case 1:
                    stationListView = new ListView(context);
                    stationListView.setBackgroundResource(R.drawable.listview_background);
                    stationListView.setDivider(null);
                    stationListView.setDividerHeight(0);
                    stationAdapter = new PoliceStationAdapter(context, policeStations);
                    stationListView.setAdapter(stationAdapter);
                    // Preselecting the first station lets confirm work even if the popup is closed
                    // without a pick. An empty list keeps the previous text and selection.
                    if (policeStations.size() > 0) {
                        policeStation1.setText(policeStations.get(0).getUnitName());
                        selectedUnitId = policeStations.get(0).getUnitId();
                    }
                    // This must come after stationListView is built, because showStationPopup
                    // wraps that view.
                    showStationPopup();
                    stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes the list from the load that built this ListView.
                            String stationName = policeStations.get(position).getUnitName();
                            policeStation1.setText(stationName);
                            selectedUnitId = policeStations.get(position).getUnitId();
                            // Closes the popup that was just shown for this list.
                            popupWindow.dismiss();
                        }
                    });
                    break;
            }

        }
    };

    @Override
    protected String getTitleText() {
        return "库房审核";
    }
}
