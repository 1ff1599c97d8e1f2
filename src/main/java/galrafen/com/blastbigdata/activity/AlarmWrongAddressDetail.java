/*
 * Shows one alarm's project and blasting-task details and lets some users submit a handling
 * opinion on it. onCreate reads the Alarms object passed under "alarmItem", adjusts the action
 * area by the current user's type, then calls loadAlarmDetail. That method fetches the alarm by
 * id; on success it stores the alarm message, project and task, and showDetails fills every view
 * from them. The handle button opens an InputDialog whose text is posted with the same alarm id,
 * and the page closes on success. A network location listener is registered in onCreate and
 * removed in onDestroy.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Alarms;
import galrafen.com.blastbigdata.bean.BlastingTaskInfo;
import galrafen.com.blastbigdata.bean.ProjectInfo;
import galrafen.com.blastbigdata.dialog.view.InputDialog;
import galrafen.com.blastbigdata.location.LocationUpdateListener;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/*告警未按施工地址发起页面 详情*/
public class AlarmWrongAddressDetail extends BaseActivity {

    @BindView(R.id.project_address)
    TextView projectAddress;
    @BindView(R.id.builder)
    TextView builder;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.blast_technical_director)
    TextView blastTechDirector;
    @BindView(R.id.design_hole_amount)
    TextView holeAmount;
    @BindView(R.id.explosive_design_amount)
    TextView explosiveDesignAmount;
    @BindView(R.id.explosive_fill_amount)
    TextView explosiveFillAmount;
    @BindView(R.id.explosive_return_amount)
    TextView explosiveReturnAmount;
    @BindView(R.id.explosive_warehouse)
    TextView warehouse;
    @BindView(R.id.blast_operator)
    TextView blastOperator;
    @BindView(R.id.other_blast_operator)
    TextView other_blast_operator;
    @BindView(R.id.warehouse_manager)
    TextView warehouseManager;
    @BindView(R.id.safety_officer)
    TextView safetyOfficer;
    @BindView(R.id.supervision)
    TextView supervisior;
    @BindView(R.id.response_police)
    TextView responsePolice;
    @BindView(R.id.general_blue_title_tv)
    TextView blueTitleText;
    @BindView(R.id.complete_percent)
    TextView completePercent;
    @BindView(R.id.handle_alarm_linear)
    LinearLayout handleAlarmLinear;
    @BindView(R.id.handle_alarm)
    Button handle_alarm;
    @BindView(R.id.handle_status)
    TextView handleStatus;
    /**
     * Null until loadAlarmDetail succeeds; showDetails reads both taskInfo and projectInfo without
     * null checks, so it must only run after both are parsed.
     */
    private BlastingTaskInfo taskInfo;
    private ProjectInfo projectInfo;
    /**
     * Taken from the launching intent; its alarm id keys both the detail request and the handling
     * request.
     */
    private Alarms alarm;
    /**
     * Starts as an empty string and is replaced by the response's alarmMes before showDetails
     * reads it, so trim() there never sees null.
     */
    private String handleResult = "";
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private LocationUpdateListener locationUpdateListener;

    @Override
    public int getLayoutId() {
        return R.layout.alarm_wrong_address_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras() returns null when the intent carries no extras, so opening this page without
        // an "alarmItem" bundle throws here. The alarm is read before super.onCreate; the bound
        // views are only touched after it.
        alarm = (Alarms) getIntent().getExtras().getSerializable("alarmItem");
        super.onCreate(savedInstanceState);
        locationUpdateListener = new LocationUpdateListener(context);
        // The "network" provider with a minimum time of 0 and a minimum distance of 0 passes every
        // fix the provider delivers to the listener, until onDestroy removes it.
        BaseApplication.locationManager.requestLocationUpdates("network", 0, 0, locationUpdateListener);
        // User types "1" and "2" lose the whole action area, so they cannot press the button.
        // Types "11" and "3" get their own button labels below, and every other type keeps the
        // layout's text.
        if ("1".equals(BaseApplication.currentUser.getUserType()) || "2".equals(BaseApplication.currentUser.getUserType())) {
            handleAlarmLinear.setVisibility(View.GONE);
        }
        if ("11".equals(BaseApplication.currentUser.getUserType())) {
            handle_alarm.setText("提交预警核查情况");
        } else if ("3".equals(BaseApplication.currentUser.getUserType())) {
            handle_alarm.setText("处理审核");
        }
        loadAlarmDetail();
    }

    @Override
    protected void onDestroy() {
        // Removing this listener stops the updates requested in onCreate; without it the location
        // manager keeps delivering fixes to a listener built on a destroyed activity's context.
        if (locationUpdateListener != null) {
            BaseApplication.locationManager.removeUpdates(locationUpdateListener);
        }
        super.onDestroy();
    }

    /**
     * Called only from the successful branch of loadAlarmDetail, once projectInfo and taskInfo
     * have been parsed.
     */
    private void showDetails() {
        completePercent.setText(projectInfo.getPercentage());
        projectAddress.setText(projectInfo.getProject_add());
        builder.setText(projectInfo.getCompany_name());
        // gmt_create holds epoch milliseconds as a string. An empty string leaves the layout's
        // default text, while a null or non-numeric value makes parseLong throw
        // NumberFormatException.
        if (!"".equals(projectInfo.getGmt_create())) {
            createTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(projectInfo.getGmt_create()))));
        }
        blastTechDirector.setText(taskInfo.getEngineerName());
        holeAmount.setText(taskInfo.getHole_amount());
        // Each planned material becomes "name：amount" plus a unit chosen from its name: 公斤 if it
        // contains 炸药, else 发 if it contains 雷管, else 米. Only the last entry drops the trailing
        // newline. For example, ("乳化炸药", 20) then ("导爆索", 50) gives "乳化炸药：20公斤\n导爆索：50米".
        String design_amount_str = "";
        for (int i = 0; i < taskInfo.getPlanBlastingMaterialList().size(); i++) {
            if (i < taskInfo.getPlanBlastingMaterialList().size() - 1) {
                // 炸药 is tested first, so a name that contains both 炸药 and 雷管 gets 公斤.
                if (taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("炸药")) {
                    design_amount_str += taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "公斤\n";
                } else if (taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("雷管")) {
                    design_amount_str += taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "发\n";
                } else {
                    design_amount_str += taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "米\n";
                }
            } else {
                if (taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("炸药")) {
                    design_amount_str += taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "公斤";
                } else if (taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("雷管")) {
                    design_amount_str += taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "发";
                } else {
                    design_amount_str += taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "米";
                }
            }
        }
        // An empty material list leaves the string empty, so the field shows 无 rather than a
        // blank.
        if (!"".equals(design_amount_str)) {
            explosiveDesignAmount.setText(design_amount_str);
        } else {
            explosiveDesignAmount.setText("无");
        }

        // Same name, amount and unit formatting as the design amounts, applied to the usage list.
        String fill_amount_str = "";
        for (int i = 0; i < taskInfo.getUsageAmountList().size(); i++) {
            if (i < taskInfo.getUsageAmountList().size() - 1) {
                if (taskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("炸药")) {
                    fill_amount_str += taskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "公斤\n";
                } else if (taskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("雷管")) {
                    fill_amount_str += taskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "发\n";
                } else {
                    fill_amount_str += taskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "米\n";
                }
            } else {
                if (taskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("炸药")) {
                    fill_amount_str += taskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "公斤";
                } else if (taskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("雷管")) {
                    fill_amount_str += taskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "发";
                } else {
                    fill_amount_str += taskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "米";
                }
            }
        }
        if (!"".equals(fill_amount_str)) {
            explosiveFillAmount.setText(fill_amount_str);
        } else {
            explosiveFillAmount.setText("无");
        }

        // Same formatting again for materials returned to the warehouse; an empty list also shows
        // 无.
        String return_amount_str = "";
        for (int i = 0; i < taskInfo.getReturnWarehouseList().size(); i++) {
            if (i < taskInfo.getReturnWarehouseList().size() - 1) {
                if (taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("炸药")) {
                    return_amount_str += taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "公斤\n";
                } else if (taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("雷管")) {
                    return_amount_str += taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "发\n";
                } else {
                    return_amount_str += taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "米\n";
                }
            } else {
                if (taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("炸药")) {
                    return_amount_str += taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "公斤";
                } else if (taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("雷管")) {
                    return_amount_str += taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "发";
                } else {
                    return_amount_str += taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "米";
                }
            }
        }
        if (!"".equals(return_amount_str)) {
            explosiveReturnAmount.setText(return_amount_str);
        } else {
            explosiveReturnAmount.setText("无");
        }

        warehouse.setText(taskInfo.getStorehouse_name());
        blastOperator.setText(taskInfo.getBlastingMemberName());
        // A null or empty second operator shows 无. The other personnel fields are set as received,
        // with no placeholder.
        if (taskInfo.getOtherblastingMemberName() != null && !taskInfo.getOtherblastingMemberName().isEmpty()) {
            other_blast_operator.setText(taskInfo.getOtherblastingMemberName());
        } else {
            other_blast_operator.setText("无");
        }
        warehouseManager.setText(taskInfo.getStorehouseManagerName());
        safetyOfficer.setText(taskInfo.getSecurityOfficerName());
        supervisior.setText(taskInfo.getJianliEngineerName());
        responsePolice.setText(projectInfo.getStationNames());
        // The message is trimmed only for the test. A blank message or a bare 无 shows 未处理, and any
        // other value is shown untrimmed.
        if (TextUtils.isEmpty(handleResult.trim()) || handleResult.trim().equals("无")) {
            handleStatus.setText("未处理");
        } else {
            handleStatus.setText(handleResult);
        }
        blueTitleText.setText(taskInfo.getProject_name());
    }


    /**
     * The request is asynchronous; LoadingResponseHandler's callbacks receive the result, and each
     * override calls super first.
     */
    private void loadAlarmDetail() {
        LoadingResponseHandler handler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // STATUS arrives as a string. Boolean.parseBoolean treats only "true", in any
                    // letter case, as success, so any other value takes the error branch.
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        // INFO holds the numeric error code that Api.getErrorMessage turns into
                        // the toast text. A non-numeric value makes parseInt throw
                        // NumberFormatException.
                        int errorCode = Integer.parseInt(response.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(errorCode);
                        ToastUtils.show(AlarmWrongAddressDetail.this.context, errorMessage);
                        // error codes 7 and 8 send the user back to the login screen
                        if (errorCode == 7 || errorCode == 8) {
                            Intent intent = new Intent(AlarmWrongAddressDetail.this.context, LoginActivity.class);
                            startActivity(intent);
                            // The login screen is started before the session is cleared. This
                            // activity is not finished, so it stays on the back stack.
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // A missing alarmMes, projectInfo or balsetingTaskInfo key throws
                        // JSONException before showDetails runs, so the page keeps its layout
                        // defaults.
                        handleResult = response.getString("alarmMes");
                        JSONObject project_data = response.getJSONObject("projectInfo");
                        JSONObject task_data = response.getJSONObject("balsetingTaskInfo");
                        // Each JSONObject is written back to a string so Gson can map its fields
                        // onto ProjectInfo and BlastingTaskInfo.
                        Gson gson = new Gson();
                        projectInfo = gson.fromJson(project_data.toString(), ProjectInfo.class);
                        taskInfo = gson.fromJson(task_data.toString(), BlastingTaskInfo.class);
                        showDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows a toast, and the views keep whatever they held before.
                    ToastUtils.show(AlarmWrongAddressDetail.this.context, "数据解析异常");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                ToastUtils.show(AlarmWrongAddressDetail.this.context, "网络异常，请检查网络设置");
            }
        };
        // alarm must be non-null here; its id selects which alarm's project and task the server
        // returns.
        Api.getAlarmDetailsById(alarm.getAlarm_id(), handler);
    }

    @OnClick(R.id.handle_alarm)
    void handleAlarm() {
        // Each setter returns the dialog, which lets the title, labels and listeners be chained.
        // Cancel only dismisses the dialog and sends nothing.
        InputDialog inputDialog = new InputDialog(context, 0).setTitleText("预警处理意见")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setCancelVisible(true)
                .setCancelListener(new InputDialog.InputDialogListener() {
                    @Override
                    public void onAction(InputDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmListener(new InputDialog.InputSubmitListener() {
                    @Override
                    public void onSubmit(String input) {
                        // Error handling matches loadAlarmDetail, but a JSONException here is only
                        // printed and shows no toast.
                        LoadingResponseHandler handler = new LoadingResponseHandler(context) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                try {
                                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                                        int errorCode = Integer.parseInt(response.getString("INFO"));
                                        String errorMessage = Api.getErrorMessage(errorCode);
                                        ToastUtils.show(AlarmWrongAddressDetail.this.context, errorMessage);
                                        // error codes 7 and 8 send the user back to the login screen
                                        if (errorCode == 7 || errorCode == 8) {
                                            Intent intent = new Intent(AlarmWrongAddressDetail.this.context, LoginActivity.class);
                                            startActivity(intent);
                                            SessionManager.getInstance().logout();
                                        }
                                    } else {
                                        ToastUtils.show(AlarmWrongAddressDetail.this.context, "处理成功");
                                        // After a successful submission the page closes instead of
                                        // reloading, so the new handling result is not shown here.
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                                super.onFailure(statusCode, headers, throwable, response);
                                ToastUtils.show(AlarmWrongAddressDetail.this.context, "网络异常，请检查网络设置");
                            }
                        };
                        // The dialog's text is sent as entered, together with the alarm id that
                        // the details were loaded for.
                        Api.handleAlarm(alarm.getAlarm_id(), input, handler);
                    }
                });
        // User type "11" gets a different dialog title, matching the button label set in onCreate;
        // every other type keeps the title set above.
        if (BaseApplication.currentUser.getUserType().equals("11")) {
            inputDialog.setTitleText("预警核查情况").show();
        } else {
            inputDialog.show();
        }

    }

}
