/*
 * Shows the details of one over-capacity alarm for a storehouse and lets the user submit a
 * handling note for it. onCreate reads the Alarms object from the launching Intent, sets up the
 * handle button by user type, and calls loadDetail. loadDetail fetches the alarm details by id and
 * fills storeExamine and the two material lists before showDetails renders them. handleAlarm opens
 * an input dialog whose confirmed text is posted with the same alarm id, and the screen closes on
 * success. A network location listener is registered in onCreate and removed in onDestroy.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.AlarmOverCapacityBlastingMaterial;
import galrafen.com.blastbigdata.bean.Alarms;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.dialog.view.InputDialog;
import galrafen.com.blastbigdata.location.LocationUpdateListener;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预警详情
 */
public class AlarmOverCapacityDetail extends BaseActivity {
    @BindView(R.id.general_blue_title_tv)
    TextView blueTitleText;
    @BindView(R.id.belong_company)
    TextView belongCompany;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.evaluate_company)
    TextView evaluateCompany;
    @BindView(R.id.evaluate_no)
    TextView evaluateNo;
    @BindView(R.id.explosive_linear)
    LinearLayout explosiveLinear;
    @BindView(R.id.explosive_capacity)
    TextView explosiveCapacity;
    @BindView(R.id.detonator_linear)
    LinearLayout detonatorLinear;
    @BindView(R.id.detonator_capacity)
    TextView detonatorCapacity;
    @BindView(R.id.handle_alarm_linear)
    LinearLayout handleAlarmLinear;
    @BindView(R.id.handle_alarm)
    Button handle_alarm;
    /**
     * Set from the Intent in onCreate; its id is sent by both the detail request and the handling
     * request.
     */
    private Alarms alarm;
    /**
     * Filled by loadDetail just before showDetails runs, and showDetails reads it without a null
     * check.
     */
    private StoreInfo storeExamine;
    /**
     * Both lists are replaced, not appended to, when loadDetail parses the response.
     */
    private ArrayList<AlarmOverCapacityBlastingMaterial> detonatorList = new ArrayList<>();
    private ArrayList<AlarmOverCapacityBlastingMaterial> explosiveList = new ArrayList<>();
    private LocationUpdateListener locationUpdateListener;
    /**
     * An anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * AlarmOverCapacityBlastingMaterial objects instead of untyped maps.
     */
    private java.lang.reflect.Type listType = new TypeToken<ArrayList<AlarmOverCapacityBlastingMaterial>>() {
    }.getType();

    @Override
    public int getLayoutId() {
        return R.layout.alarm_over_capacity_detail;
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered before super.onDestroy, and the field is cleared so a
        // second call skips the removal.
        if (locationUpdateListener != null) {
            BaseApplication.locationManager.removeUpdates(locationUpdateListener);
            locationUpdateListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launching Intent must carry a Serializable Alarms under "alarmItem", because
        // loadDetail reads its id at the end of onCreate.
        Bundle bundle = getIntent().getExtras();
        alarm = (Alarms) bundle.getSerializable("alarmItem");
        super.onCreate(savedInstanceState);
        locationUpdateListener = new LocationUpdateListener(context);
        // Zero minimum time and zero minimum distance ask the network provider for every update it
        // produces.
        BaseApplication.locationManager.requestLocationUpdates("network", 0L, 0.0F, locationUpdateListener);
        // For user types "1" and "2" the whole handle section is hidden, so these users can only
        // view the alarm.
        if ("1".equals(BaseApplication.currentUser.getUserType()) || "2".equals(BaseApplication.currentUser.getUserType())) {
            handleAlarmLinear.setVisibility(View.GONE);
        }
        // Only the button label changes here; types other than "11" and "3" keep the label set by
        // the layout.
        if ("11".equals(BaseApplication.currentUser.getUserType())) {
            handle_alarm.setText("提交预警核查情况");
        } else if ("3".equals(BaseApplication.currentUser.getUserType())) {
            handle_alarm.setText("处理审核");
        }
        loadDetail();
    }

    private void showDetails() {
        storeAddress.setText(storeExamine.getStorehouse_add());
        belongCompany.setText(storeExamine.getCompany_name());
        // The times are epoch-millisecond strings. An empty string leaves the layout text in
        // place, and any other non-numeric text makes Long.parseLong throw.
        if (!"".equals(storeExamine.getStart_time())) {
            startTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(storeExamine.getStart_time()))));
        }
        if (!"".equals(storeExamine.getEnd_time())) {
            endTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(storeExamine.getEnd_time()))));
        }
        evaluateCompany.setText(storeExamine.getEvaluationcorporation());
        evaluateNo.setText(storeExamine.getAssessmentfilenumber());
        explosiveCapacity.setText(storeExamine.getExplosive_capacity());
        // Sums the amounts of all explosive rows. For example, amounts "3.5" and "2" give 5.5;
        // against a capacity of "6" the container turns light white, and against "5" it keeps its
        // layout background.
        double explosive_capacity = 0d;
        for (int i = 0; i < explosiveList.size(); i++) {
            AlarmOverCapacityBlastingMaterial item = explosiveList.get(i);
            // Each row is inflated without a parent and then appended, so calling showDetails
            // twice would duplicate the rows.
            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.material_explosive, null);
            TextView explosiveType = (TextView) linearLayout.findViewById(R.id.explosive_type);
            // These locals shadow the bound fields of the same name, so the header capacity text
            // set above is not overwritten.
            TextView explosiveCapacity = (TextView) linearLayout.findViewById(R.id.explosive_capacity);
            explosiveType.setText(item.getbName());
            explosiveCapacity.setText(item.getbAmount());
            // Double.valueOf throws NumberFormatException for a non-numeric amount, which stops
            // the rendering partway.
            explosive_capacity += Double.valueOf(item.getbAmount());
            explosiveLinear.addView(linearLayout);
        }
        // Totals at or below the stored capacity, equality included, get the light white
        // background.
        if (explosive_capacity <= Double.valueOf(storeExamine.getExplosive_capacity())) {
            explosiveLinear.setBackgroundResource(R.drawable.light_white_linear_bg);
        }
        // Same rendering and comparison as the explosive block, using detonatorList and the
        // detonator capacity.
        detonatorCapacity.setText(storeExamine.getDetonator_capacity());
        double detonator_capacity = 0d;
        for (int i = 0; i < detonatorList.size(); i++) {
            AlarmOverCapacityBlastingMaterial item = detonatorList.get(i);
            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.material_detonator, null);
            TextView explosiveType = (TextView) linearLayout.findViewById(R.id.explosive_type);
            TextView explosiveCapacity = (TextView) linearLayout.findViewById(R.id.explosive_capacity);
            explosiveType.setText(item.getbName());
            explosiveCapacity.setText(item.getbAmount());
            detonator_capacity += Double.valueOf(item.getbAmount());
            detonatorLinear.addView(linearLayout);
        }
        if (detonator_capacity <= Double.valueOf(storeExamine.getDetonator_capacity())) {
            detonatorLinear.setBackgroundResource(R.drawable.light_white_linear_bg);
        }
        // The storehouse name replaces the title text only after all rows are built.
        blueTitleText.setText(storeExamine.getStorehouse_name());
    }

    @OnClick(R.id.handle_alarm)
    void handleAlarm() {
        // Builds the dialog with a cancel button that only dismisses it; the confirm listener
        // receives the typed text.
        InputDialog inputDialog = new InputDialog(context, 0)
                .setTitleText("预警处理情况").setCancelText("取消").setConfirmText("确认")
                .setCancelVisible(true).setCancelListener(new InputDialog.InputDialogListener() {
            @Override
            public void onAction(InputDialog dialog) {
                dialog.dismiss();
            }
        }).setConfirmListener(new InputDialog.InputSubmitListener() {
            @Override
            public void onSubmit(String content) {
                // Uses the same STATUS and INFO handling as loadDetail; on success the activity
                // finishes instead of re-rendering.
                LoadingResponseHandler responseHandler = new LoadingResponseHandler(AlarmOverCapacityDetail.this.context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                        super.onSuccess(statusCode, headers, data);
                        try {
                            boolean status = Boolean.parseBoolean(data.getString("STATUS"));
                            if (!status) {
                                int errorType = Integer.parseInt(data.getString("INFO"));
                                String errorMsg = Api.getErrorMessage(errorType);
                                ToastUtils.show(AlarmOverCapacityDetail.this.context, errorMsg);
                                // session invalid: back to login
                                if (errorType == 7 || errorType == 8) {
                                    Intent intent = new Intent(AlarmOverCapacityDetail.this.context, LoginActivity.class);
                                    startActivity(intent);
                                    SessionManager.getInstance().logout();
                                }
                            } else {
                                ToastUtils.show(AlarmOverCapacityDetail.this.context, "处理成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorData) {
                        super.onFailure(statusCode, headers, throwable, errorData);
                        ToastUtils.show(AlarmOverCapacityDetail.this.context, "网络异常，请检查网络设置");
                    }
                };
                // The typed content is posted with the alarm's id, and the answer arrives through
                // the handler above.
                Api.handleAlarm(alarm.getAlarm_id(), content, responseHandler);
            }
        });
        // For user type "11" the title is replaced just before showing; every other type sees the
        // title set in the builder.
        if (BaseApplication.currentUser.getUserType().equals("11")) {
            inputDialog.setTitleText("预警核查情况").show();
        } else {
            inputDialog.show();
        }
    }

    private void loadDetail() {
        // The handler's callbacks run when Api.getAlarmDetailsById answers; super calls come first
        // so LoadingResponseHandler can do its own processing.
        LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                super.onSuccess(statusCode, headers, data);
                try {
                    // Boolean.parseBoolean returns true only for "true" in any letter case, so any
                    // other STATUS value is handled as an error.
                    boolean status = Boolean.parseBoolean(data.getString("STATUS"));
                    if (!status) {
                        // INFO is read as an integer code and mapped to a message through
                        // Api.getErrorMessage.
                        int errorType = Integer.parseInt(data.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorType);
                        ToastUtils.show(AlarmOverCapacityDetail.this.context, errorMsg);
                        // session invalid: back to login
                        if (errorType == 7 || errorType == 8) {
                            Intent intent = new Intent(AlarmOverCapacityDetail.this.context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // A missing key throws JSONException, so the view stays unfilled and the
                        // user is told the data could not be read.
                        JSONObject storeExamineData = data.getJSONObject("storehouseDetails");
                        // The lgList array fills detonatorList and the zyList array fills
                        // explosiveList.
                        JSONArray detonatorData = data.getJSONArray("lgList");
                        JSONArray explosiveData = data.getJSONArray("zyList");
                        Gson gson = new Gson();
                        storeExamine = gson.fromJson(storeExamineData.toString(), StoreInfo.class);
                        // Gson uses listType here, so each element becomes an
                        // AlarmOverCapacityBlastingMaterial.
                        detonatorList = gson.fromJson(detonatorData.toString(), listType);
                        explosiveList = gson.fromJson(explosiveData.toString(), listType);
                        // Rendering happens only after all three parts have parsed, so a parse
                        // error never leaves a half-filled screen.
                        showDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(AlarmOverCapacityDetail.this.context, "数据解析异常");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorData) {
                super.onFailure(statusCode, headers, throwable, errorData);
                ToastUtils.show(AlarmOverCapacityDetail.this.context, "网络异常，请检查网络设置");
            }
        };
        // The request needs a non-null alarm, which onCreate sets before it calls this method.
        Api.getAlarmDetailsById(alarm.getAlarm_id(), responseHandler);
    }
}
