/*
 * Shows the details of one alarm passed in as the "alarmItem" extra. loadDetail asks Api for the
 * details by the alarm's id. On success it parses the "projectInfo" and "balsetingTaskInfo"
 * objects with Gson into ProjectInfo and BlastingTaskInfo, and showDetails writes them into the
 * bound text views. The planned, used and returned material lists are each printed one material
 * per line. The unit depends on the material name: 公斤 (kg) when it contains 炸药, 发 when it contains
 * 雷管, and 米 (metres) for all others. Any list that is empty is shown as 无.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Alarms;
import galrafen.com.blastbigdata.bean.BlastingTaskInfo;
import galrafen.com.blastbigdata.bean.ProjectInfo;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmDetail extends BaseActivity {

    @BindView(R.id.explosive_warehouse)
    TextView warehouse;
    @BindView(R.id.builder)
    TextView builder;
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
    @BindView(R.id.project_address)
    TextView projectAddress;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.complete_percent)
    TextView completePercent;

    @BindView(R.id.general_blue_title_tv)
    TextView blueTitleText;

    /**
     * Both are set only by a successful response, and showDetails dereferences them, so it must
     * not run before that.
     */
    private ProjectInfo projectInfo;
    private BlastingTaskInfo taskInfo;
    private Alarms alarm;

    @Override
    public int getLayoutId() {
        return R.layout.news_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry extras with an "alarmItem" value; getExtras() returns null when an
        // intent has no extras at all.
        alarm = (Alarms) getIntent().getExtras().getSerializable("alarmItem");
        super.onCreate(savedInstanceState);
        loadDetail();
    }


    private void showDetails() {
        completePercent.setText(projectInfo.getPercentage());
        projectAddress.setText(projectInfo.getProject_add());
        builder.setText(projectInfo.getCompany_name());
        // gmt_create holds epoch milliseconds as text; Long.parseLong turns it into a Date before
        // formatting, and throws on non-numeric text.
        createTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(projectInfo.getGmt_create()))));

        blastTechDirector.setText(taskInfo.getEngineerName());
        holeAmount.setText(taskInfo.getHole_amount());
        String designText = "";
        // Example: a name containing 炸药 with amount 5, followed by one containing 雷管 with amount
        // 12, gives "name：5公斤\nname：12发".
        for (int j = 0; j < taskInfo.getPlanBlastingMaterialList().size(); j++) {
            // Every entry but the last ends with a newline, so the text has no trailing blank
            // line.
            if (j < taskInfo.getPlanBlastingMaterialList().size() -1) {
                // 炸药 is tested before 雷管, so a name containing both words gets 公斤.
                if (taskInfo.getPlanBlastingMaterialList().get(j).getBlasting_material_name().contains("炸药")) {
                    designText+=taskInfo.getPlanBlastingMaterialList().get(j).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(j).getExplosiveAmount()+"公斤\n";
                } else if (taskInfo.getPlanBlastingMaterialList().get(j).getBlasting_material_name().contains("雷管")) {
                    designText+=taskInfo.getPlanBlastingMaterialList().get(j).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(j).getExplosiveAmount()+"发\n";
                } else {
                    designText+=taskInfo.getPlanBlastingMaterialList().get(j).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(j).getExplosiveAmount()+"米\n";
                }
            } else {
                if (taskInfo.getPlanBlastingMaterialList().get(j).getBlasting_material_name().contains("炸药")) {
                    designText+=taskInfo.getPlanBlastingMaterialList().get(j).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(j).getExplosiveAmount()+"公斤";
                } else if (taskInfo.getPlanBlastingMaterialList().get(j).getBlasting_material_name().contains("雷管")) {
                    designText+=taskInfo.getPlanBlastingMaterialList().get(j).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(j).getExplosiveAmount()+"发";
                } else {
                    designText+=taskInfo.getPlanBlastingMaterialList().get(j).getBlasting_material_name() + "："
                            + taskInfo.getPlanBlastingMaterialList().get(j).getExplosiveAmount()+"米";
                }
            }
        }
        // An empty list leaves the text empty, which is shown as 无.
        if (!"".equals(designText)) {
            explosiveDesignAmount.setText(designText);
        } else {
            explosiveDesignAmount.setText("无");
        }

        String fillText = "";
        // Usage amounts use the same per-line format and unit rules as the planned materials
        // above.
        for (int f = 0; f < taskInfo.getUsageAmountList().size(); f++) {
            if (f < taskInfo.getUsageAmountList().size() -1) {
                if (taskInfo.getUsageAmountList().get(f).getBlasting_material_name().contains("炸药")) {
                    fillText+=taskInfo.getUsageAmountList().get(f).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(f).getExplosiveAmount()+"公斤\n";
                } else if (taskInfo.getUsageAmountList().get(f).getBlasting_material_name().contains("雷管")) {
                    fillText+=taskInfo.getUsageAmountList().get(f).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(f).getExplosiveAmount()+"发\n";
                } else {
                    fillText+=taskInfo.getUsageAmountList().get(f).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(f).getExplosiveAmount()+"米\n";
                }
            } else {
                if (taskInfo.getUsageAmountList().get(f).getBlasting_material_name().contains("炸药")) {
                    fillText+=taskInfo.getUsageAmountList().get(f).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(f).getExplosiveAmount()+"公斤";
                } else if (taskInfo.getUsageAmountList().get(f).getBlasting_material_name().contains("雷管")) {
                    fillText+=taskInfo.getUsageAmountList().get(f).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(f).getExplosiveAmount()+"发";
                } else {
                    fillText+=taskInfo.getUsageAmountList().get(f).getBlasting_material_name() + "："
                            + taskInfo.getUsageAmountList().get(f).getExplosiveAmount()+"米";
                }
            }
        }
        if (!"".equals(fillText)) {
            explosiveFillAmount.setText(fillText);
        } else {
            explosiveFillAmount.setText("无");
        }


        String returnText = "";
        // Returned amounts use the same per-line format and unit rules as well.
        for (int r = 0; r < taskInfo.getReturnWarehouseList().size(); r++) {
            if (r < taskInfo.getReturnWarehouseList().size() -1) {
                if (taskInfo.getReturnWarehouseList().get(r).getBlasting_material_name().contains("炸药")) {
                    returnText+=taskInfo.getReturnWarehouseList().get(r).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(r).getExplosiveAmount()+"公斤\n";
                } else if (taskInfo.getReturnWarehouseList().get(r).getBlasting_material_name().contains("雷管")) {
                    returnText+=taskInfo.getReturnWarehouseList().get(r).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(r).getExplosiveAmount()+"发\n";
                } else {
                    returnText+=taskInfo.getReturnWarehouseList().get(r).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(r).getExplosiveAmount()+"米\n";
                }
            } else {
                if (taskInfo.getReturnWarehouseList().get(r).getBlasting_material_name().contains("炸药")) {
                    returnText+=taskInfo.getReturnWarehouseList().get(r).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(r).getExplosiveAmount()+"公斤";
                } else if (taskInfo.getReturnWarehouseList().get(r).getBlasting_material_name().contains("雷管")) {
                    returnText+=taskInfo.getReturnWarehouseList().get(r).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(r).getExplosiveAmount()+"发";
                } else {
                    returnText+=taskInfo.getReturnWarehouseList().get(r).getBlasting_material_name() + "："
                            + taskInfo.getReturnWarehouseList().get(r).getExplosiveAmount()+"米";
                }
            }

        }
        if (!"".equals(returnText)) {
            explosiveReturnAmount.setText(returnText);
        } else {
            explosiveReturnAmount.setText("无");
        }

        warehouse.setText(taskInfo.getStorehouse_name());
        blastOperator.setText(taskInfo.getBlastingMemberName());
        // Both null and empty names fall back to 无.
        if (taskInfo.getOtherblastingMemberName() != null && !"".equals(taskInfo.getOtherblastingMemberName())) {
            other_blast_operator.setText(taskInfo.getOtherblastingMemberName());
        } else {
            other_blast_operator.setText("无");
        }
        warehouseManager.setText(taskInfo.getStorehouseManagerName());
        safetyOfficer.setText(taskInfo.getSecurityOfficerName());
        supervisior.setText(taskInfo.getJianliEngineerName());

        // The title bar shows the project name taken from the task info, not from projectInfo.
        blueTitleText.setText(taskInfo.getProject_name());
    }

    private void loadDetail() {

        LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                try {
                    // Boolean.parseBoolean accepts only "true" in any letter case; any other
                    // STATUS goes to the error branch, which shows the message for the INFO code.
                    if (!Boolean.parseBoolean(jsonObject.getString("STATUS"))) {
                        int errorCode = Integer.parseInt(jsonObject.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMessage);
                        // Codes 7 and 8 open LoginActivity and log out the session.
                        if (errorCode == 7 || errorCode == 8){
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {

                        JSONObject projectInfoStr = jsonObject.getJSONObject("projectInfo");
                        // The task object is read under the key "balsetingTaskInfo" exactly as
                        // spelled here.
                        JSONObject taskInfoStr = jsonObject.getJSONObject("balsetingTaskInfo");
                        Gson gson = new Gson();
                        projectInfo = gson.fromJson(projectInfoStr.toString(), ProjectInfo.class);
                        taskInfo = gson.fromJson(taskInfoStr.toString(), BlastingTaskInfo.class);
                        // Runs only after both objects are parsed, since showDetails reads both
                        // fields.
                        showDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or wrong JSON type lands here and shows 数据解析异常 (data parsing
                    // error) instead of the details.
                    ToastUtils.show(context, "数据解析异常");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                super.onFailure(statusCode, headers, throwable, jsonObject);
                // Network or HTTP failures only show a toast; the views keep their layout
                // defaults.
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        };

        // The request is keyed by the alarm id from the intent extra, so alarm must already be
        // set.
        Api.getAlarmDetailsById(alarm.getAlarm_id(), responseHandler);
    }
}
