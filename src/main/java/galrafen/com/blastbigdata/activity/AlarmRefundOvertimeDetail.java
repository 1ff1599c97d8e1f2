/*
 * Shows the full record behind one alarm and lets permitted users submit a handling note for it.
 * onCreate takes the Alarms item from the intent, starts network location updates, sets up the
 * handle panel and button by user type, and calls loadDetail. loadDetail fetches the detail by
 * alarm id. On success it stores the alarm message, return time, project and blasting task in
 * fields, and showDetails then copies them into the bound views. handleAlarm opens an input
 * dialog: confirming sends the text to the server, and the screen closes on success. In both
 * server callbacks, error codes 7 and 8 send the user to login and end the session.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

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

public class AlarmRefundOvertimeDetail extends BaseActivity {

    /**
     * Set from the intent in onCreate. Its id keys both the detail request and the handling
     * submission.
     */
    private Alarms alarm;

    @BindView(R.id.general_blue_title_tv)
    TextView blueTitleText;

    @BindView(R.id.complete_percent)
    TextView completePercent;

    /**
     * Holds the handle button. It is hidden for user types 1 and 2.
     */
    @BindView(R.id.handle_alarm_linear)
    LinearLayout handleAlarmLinear;

    @BindView(R.id.project_address)
    TextView projectAddress;
    @BindView(R.id.builder)
    TextView builder;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.supervision)
    TextView supervisior;
    @BindView(R.id.safety_officer)
    TextView safetyOfficer;
    @BindView(R.id.blast_technical_director)
    TextView blastTechDirector;
    @BindView(R.id.blast_operator)
    TextView blastOperator;
    @BindView(R.id.other_blast_operator)
    TextView other_blast_operator;
    @BindView(R.id.warehouse_manager)
    TextView warehouseManager;
    @BindView(R.id.design_hole_amount)
    TextView holeAmount;
    @BindView(R.id.explosive_design_amount)
    TextView explosiveDesignAmount;
    @BindView(R.id.explosive_return_amount)
    TextView explosiveReturnAmount;
    @BindView(R.id.explosive_fill_amount)
    TextView explosiveFillAmount;
    @BindView(R.id.explosive_warehouse)
    TextView warehouse;
    @BindView(R.id.explosive_return_time)
    TextView returnTime;
    @BindView(R.id.response_police)
    TextView responsePolice;

    @BindView(R.id.handle_status)
    TextView handleStatus;

    @BindView(R.id.handle_alarm)
    Button handle_alarm;

    /**
     * Holds either a millisecond count as text or "-1" when material has not been returned. It is
     * filled from the response before showDetails reads it.
     */
    private String returnBackTime = "";

    /**
     * Null until the first successful detail response, where it is set along with projectInfo.
     */
    private BlastingTaskInfo taskInfo;

    private ProjectInfo projectInfo;

    /**
     * The server's handling message for the alarm. An empty, blank or "无" value is shown as
     * unhandled.
     */
    private String alarmMessage = "";

    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private LocationUpdateListener locationListener;

    @Override
    public int getLayoutId() {
        return R.layout.alarm_refund_overtime_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity must be started with a serializable Alarms under the key alarmItem. A
        // missing or wrong extra fails either here or when loadDetail reads the alarm id.
        this.alarm = (Alarms) getIntent().getExtras().getSerializable("alarmItem");
        super.onCreate(savedInstanceState);

        locationListener = new LocationUpdateListener(context);
        // A minimum time and distance of zero ask the network provider for every update it
        // produces, until onDestroy removes the listener.
        BaseApplication.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,0,0, locationListener);

        if("1".equals(BaseApplication.currentUser.getUserType())||"2".equals(BaseApplication.currentUser.getUserType())){
            // 这两类用户只能查看预警，不能处理
            handleAlarmLinear.setVisibility(View.GONE);
        }

        // The detail arrives asynchronously. The views stay at their layout defaults until
        // showDetails runs from the success callback.
        loadDetail();
        // Types 11 and 3 get their own button label. Any other type keeps the label from the
        // layout.
        if("11".equals(BaseApplication.currentUser.getUserType()))
            handle_alarm.setText("提交预警核查情况");
        else if("3".equals(BaseApplication.currentUser.getUserType()))
            handle_alarm.setText("处理审核");
    }

    @Override
    protected void onDestroy() {
        // Clearing the field drops the reference after unregistering, so the same listener is not
        // removed twice.
        if (locationListener != null) {
            BaseApplication.locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
        super.onDestroy();
    }

    private void showDetails(){
        // Runs only on the success path, after projectInfo and taskInfo are set. Each call
        // rewrites every view, so a later load replaces the whole display.
        completePercent.setText(projectInfo.getPercentage());
        projectAddress.setText(projectInfo.getProject_add());
        builder.setText(projectInfo.getCompany_name());

        // An empty creation time leaves the view as laid out. Any other value is parsed as a
        // millisecond count and formatted by DateUtil.
        if (!"".equals(projectInfo.getGmt_create()))
            createTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(projectInfo.getGmt_create()))));
        blastTechDirector.setText(taskInfo.getEngineerName());
        holeAmount.setText(taskInfo.getHole_amount());

        // The three material loops below share one format. Each entry becomes its name, a
        // full-width colon and its amount, plus a unit chosen from the name: 公斤 if the name
        // contains 炸药, otherwise 发 if it contains 雷管, otherwise 米. 炸药 is tested first, so a name
        // containing both gets 公斤. Every entry except the last ends with a newline, so the text
        // has no trailing break. Example: entries (X炸药, 5) and (Y雷管, 20) give "X炸药：5公斤\nY雷管：20发".
        String blastingMaterial = "";
        for(int i=0; i<taskInfo.getPlanBlastingMaterialList().size(); i++){
            if(i<taskInfo.getPlanBlastingMaterialList().size()-1){
                if(taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("炸药")){
                    blastingMaterial = blastingMaterial + taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name()+"："+taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount()+"公斤\n";
                }else if(taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("雷管")){
                    blastingMaterial = blastingMaterial + taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name()+"："+taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount()+"发\n";
                }else{
                    blastingMaterial = blastingMaterial + taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name()+"："+taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount()+"米\n";
                }
            }else{
                if(taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("炸药")){
                    blastingMaterial = blastingMaterial + taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name()+"："+taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount()+"公斤";
                }else if(taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("雷管")){
                    blastingMaterial = blastingMaterial + taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name()+"："+taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount()+"发";
                }else{
                    blastingMaterial = blastingMaterial + taskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name()+"："+taskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount()+"米";
                }
            }
        }

        // An empty list leaves the string empty, and the view then shows 无.
        if(!"".equals(blastingMaterial)){
            explosiveDesignAmount.setText(blastingMaterial);
        }else{
            explosiveDesignAmount.setText("无");
        }

        // Same format as the planned list, applied to the amounts actually used.
        String useMaterial = "";
        for(int i=0; i<taskInfo.getUsageAmountList().size(); i++){
            if(i<taskInfo.getUsageAmountList().size()-1){
                if(taskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("炸药")){
                    useMaterial = useMaterial + taskInfo.getUsageAmountList().get(i).getBlasting_material_name()+"："+taskInfo.getUsageAmountList().get(i).getExplosiveAmount()+"公斤\n";
                }else if(taskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("雷管")){
                    useMaterial = useMaterial + taskInfo.getUsageAmountList().get(i).getBlasting_material_name()+"："+taskInfo.getUsageAmountList().get(i).getExplosiveAmount()+"发\n";
                }else{
                    useMaterial = useMaterial + taskInfo.getUsageAmountList().get(i).getBlasting_material_name()+"："+taskInfo.getUsageAmountList().get(i).getExplosiveAmount()+"米\n";
                }
            }else{
                if(taskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("炸药")){
                    useMaterial = useMaterial + taskInfo.getUsageAmountList().get(i).getBlasting_material_name()+"："+taskInfo.getUsageAmountList().get(i).getExplosiveAmount()+"公斤";
                }else if(taskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("雷管")){
                    useMaterial = useMaterial + taskInfo.getUsageAmountList().get(i).getBlasting_material_name()+"："+taskInfo.getUsageAmountList().get(i).getExplosiveAmount()+"发";
                }else{
                    useMaterial = useMaterial + taskInfo.getUsageAmountList().get(i).getBlasting_material_name()+"："+taskInfo.getUsageAmountList().get(i).getExplosiveAmount()+"米";
                }
            }
        }

        if(!"".equals(useMaterial)){
            explosiveFillAmount.setText(useMaterial);
        }else{
            explosiveFillAmount.setText("无");
        }

        // Same format, applied to the amounts returned to the warehouse.
        String returnMaterial = "";
        for(int i=0; i<taskInfo.getReturnWarehouseList().size(); i++){
            if(i<taskInfo.getReturnWarehouseList().size()-1){
                if(taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("炸药")){
                    returnMaterial = returnMaterial + taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name()+"："+taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount()+"公斤\n";
                }else if(taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("雷管")){
                    returnMaterial = returnMaterial + taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name()+"："+taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount()+"发\n";
                }else{
                    returnMaterial = returnMaterial + taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name()+"："+taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount()+"米\n";
                }
            }else{
                if(taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("炸药")){
                    returnMaterial = returnMaterial + taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name()+"："+taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount()+"公斤";
                }else if(taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("雷管")){
                    returnMaterial = returnMaterial + taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name()+"："+taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount()+"发";
                }else{
                    returnMaterial = returnMaterial + taskInfo.getReturnWarehouseList().get(i).getBlasting_material_name()+"："+taskInfo.getReturnWarehouseList().get(i).getExplosiveAmount()+"米";
                }
            }
        }

        if(!"".equals(returnMaterial)){
            explosiveReturnAmount.setText(returnMaterial);
        }else{
            explosiveReturnAmount.setText("无");
        }

        warehouse.setText(taskInfo.getStorehouse_name());
        blastOperator.setText(taskInfo.getBlastingMemberName());
        // A null or empty name shows 无 rather than a blank field.
        if(taskInfo.getOtherblastingMemberName()!=null&&!taskInfo.getOtherblastingMemberName().isEmpty()){
            other_blast_operator.setText(taskInfo.getOtherblastingMemberName());
        }else{
            other_blast_operator.setText("无");
        }
        warehouseManager.setText(taskInfo.getStorehouseManagerName());
        safetyOfficer.setText(taskInfo.getSecurityOfficerName());
        supervisior.setText(taskInfo.getJianliEngineerName());

        // "-1" marks material not yet returned and shows 仍未退库. Any other value is parsed as a
        // millisecond count, so it must be numeric text.
        if(!"-1".equals(returnBackTime))
            returnTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(returnBackTime))));
        else
            returnTime.setText("仍未退库");

        responsePolice.setText(projectInfo.getStationNames());

        // Trimming only decides which case applies. When the message is shown, it is shown
        // untrimmed.
        if(!TextUtils.isEmpty(alarmMessage.trim()) && !alarmMessage.trim().equals("无"))
        {
            handleStatus.setText(alarmMessage);
        }else {
            handleStatus.setText("未处理");
        }

        // The page title comes from the task's project name, not from projectInfo.
        blueTitleText.setText(taskInfo.getProject_name());
    }

    private void loadDetail(){
        // A new handler is built on each call. The request runs asynchronously, so these callbacks
        // run after onCreate has returned.
        LoadingResponseHandler handler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Boolean.parseBoolean returns true only for "true", in any letter case. Any
                    // other STATUS text takes the error branch.
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if(!status){
                        // On failure, INFO carries a numeric error code, and Api.getErrorMessage
                        // turns it into the toast text.
                        int errCode = Integer.parseInt(response.getString("INFO"));
                        String msg = Api.getErrorMessage(errCode);

                        ToastUtils.show(AlarmRefundOvertimeDetail.this.context, msg);
                        // Codes 7 and 8 open LoginActivity and log the session out. Other codes
                        // only show the toast. This activity is not finished in either case.
                        if(errCode == 7 || errCode == 8){
                            Intent intent = new Intent(AlarmRefundOvertimeDetail.this.context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    }else{
                        // All four keys must be present, including the "balsetingTaskInfo"
                        // spelling the server uses. If any key is missing, getString or
                        // getJSONObject throws. The views then stay unfilled and the user is told
                        // the data could not be read.
                        alarmMessage = response.getString("alarmMes");
                        JSONObject infoStr1 = response.getJSONObject("projectInfo");
                        JSONObject infoStr2 = response.getJSONObject("balsetingTaskInfo");
                        // This must be assigned before showDetails, which reads it to format the
                        // return time.
                        returnBackTime = response.getString("returnBackTime");
                        Gson gson = new Gson();
                        projectInfo = gson.fromJson(infoStr1.toString(), ProjectInfo.class);
                        // Both objects are parsed before showDetails because it dereferences them
                        // unconditionally.
                        taskInfo = gson.fromJson(infoStr2.toString(), BlastingTaskInfo.class);

                        showDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(AlarmRefundOvertimeDetail.this.context, "数据解析异常");
                }catch (JsonParseException e){
                    e.printStackTrace();
                    ToastUtils.show(AlarmRefundOvertimeDetail.this.context, "数据解析异常");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Only a toast is shown. The views keep their layout values and the request is not
                // retried.
                ToastUtils.show(AlarmRefundOvertimeDetail.this.context, "网络异常，请检查网络设置");
            }
        };

        // The request is keyed by the alarm id taken from the intent.
        Api.getAlarmDetailsById(alarm.getAlarm_id(), handler);
    }

    @OnClick(R.id.handle_alarm)
    void handleAlarm(){
        // The dialog is held in a variable so the user-type check below can retitle it before it
        // is shown.
        InputDialog dialog = new InputDialog(context, 0)
                .setTitleText("预警处理情况")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setCancelVisible(true)
                .setCancelListener(new InputDialog.InputDialogListener() {
                    @Override
                    public void onAction(InputDialog sweetAlertDialog) {
                        // Cancel only closes the dialog. Nothing is sent.
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmListener(new InputDialog.InputSubmitListener() {
                    @Override
                    public void onSubmit(String text) {
                        // A new handler is built for each submission, and each confirm sends one
                        // request carrying the typed text.
                        LoadingResponseHandler handler = new LoadingResponseHandler(context) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                try {
                                    // Same STATUS rule as the detail load: only "true" counts as
                                    // success.
                                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                                    if(!status){
                                        int errCode = Integer.parseInt(response.getString("INFO"));
                                        String msg = Api.getErrorMessage(errCode);

                                        ToastUtils.show(AlarmRefundOvertimeDetail.this.context, msg);
                                        // As in the detail load, codes 7 and 8 force a new login.
                                        if(errCode == 7 || errCode == 8){
                                            Intent intent = new Intent(AlarmRefundOvertimeDetail.this.context, LoginActivity.class);
                                            startActivity(intent);
                                            SessionManager.getInstance().logout();
                                        }
                                    }else{

                                        ToastUtils.show(AlarmRefundOvertimeDetail.this.context, "处理成功");
                                        // On success the activity finishes and the user returns to
                                        // the previous screen in the back stack.
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    // A JSONException here is only logged. The user sees no
                                    // message.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                ToastUtils.show(AlarmRefundOvertimeDetail.this.context, "网络异常，请检查网络设置");
                            }
                        };
                        // The text from the dialog is sent together with the alarm id of this
                        // screen.
                        Api.handleAlarm(alarm.getAlarm_id(), text, handler);
                    }
                });
        // Type 11 gets a different dialog title, to match the button label set for it in onCreate.
        // Other types keep the title set above.
        if(BaseApplication.currentUser.getUserType().equals("11")){
            dialog.setTitleText("预警核查情况").show();
        }else
            dialog.show();

    }
}
