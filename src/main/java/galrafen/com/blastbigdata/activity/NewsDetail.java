/*
 * Shows the details of one blasting-task notice and, when the user and task qualify, lets the user
 * approve or reject the task. onCreate takes the News item from the intent and builds the review
 * dialog around a text field. It then calls loadData, which fetches project and task details using
 * the notice's project and task ids. A successful response is parsed with Gson into projectInfo
 * and blastingTaskInfo, and showDetails fills the bound views, sets the time line and wires the
 * check button to the prepared dialog. Both dialog buttons post the typed reason to the same
 * endpoint with a different handel_type, and close the screen when the server accepts the decision
 * or reports the task as already reviewed.
 */
package galrafen.com.blastbigdata.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.bean.BlastingTaskInfo;
import galrafen.com.blastbigdata.bean.News;
import galrafen.com.blastbigdata.bean.ProjectInfo;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.LocationParams;
import galrafen.com.blastbigdata.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetail extends BaseActivity {
    /**
     * Notice passed in under the "newsItem" extra. It supplies the ids for loading, the dialog and
     * screen titles, and the operating type that picks the time text and the check button's
     * visibility.
     */
    private News news;
    /**
     * Set only from a successful detail response, together with projectInfo; showDetails reads
     * both, so it must run after they are assigned.
     */
    private BlastingTaskInfo blastingTaskInfo;
    private ProjectInfo projectInfo;
    private TextView timeText;
    private Button checkButton;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Created once in onCreate from dialogBuilder and shown from the check button; both submit
     * paths dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Free-text review reason. Neither button submits while it is empty.
     */
    private EditText reasonInput;

    /**
     * These bound views are filled only by showDetails, after the detail request succeeds.
     */
    @BindView(R.id.complete_percent)
    TextView completePercent;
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
    @BindView(R.id.warehouse_manager)
    TextView warehouseManager;
    @BindView(R.id.blast_operator)
    TextView blastOperator;
    @BindView(R.id.other_blast_operator)
    TextView other_blast_operator;
    @BindView(R.id.safety_officer)
    TextView safetyOfficer;
    @BindView(R.id.supervision)
    TextView supervisior;

    //退库时间
    private String returnWarehouseTime;

    @Override
    public int getLayoutId() {
        return R.layout.news_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstaceState) {
        // news is read before super.onCreate so it is already set if base-class setup calls
        // getTitleText, which dereferences it. An intent without extras makes getExtras() return
        // null and this line throw.
        news = (News) getIntent().getExtras().getSerializable("newsItem");
        super.onCreate(savedInstaceState);

        /**
         *
         *  点击审核弹出对话框
         * */
        reasonInput = new EditText(this);
        // The hint is only placeholder text; an untouched field still counts as empty.
        reasonInput.setHint("该次爆破作业计划任务符合(不符合)民爆规程相关规定，准许(不准许)进行起爆任务。");
        // The positive button is labelled as a rejection and sends handel_type "1", and the
        // negative button approves and sends "0". A label and its value must change together.
        dialogBuilder = new AlertDialog.Builder(this)
                .setTitle(news.getProject_name())
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(reasonInput)
                .setPositiveButton("不通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With an empty reason only a toast appears and nothing is sent. Android's
                        // AlertDialog closes on any button click, so to retry the user must press
                        // the check button again.
                        if (TextUtils.isEmpty(reasonInput.getText().toString())) {
                            Toast.makeText(getApplicationContext(), "请输入审核信息", Toast.LENGTH_SHORT).show();
                        } else {
                            // The request carries the current user's id and token, location fields
                            // added by LocationParams, the task id, the reason and the decision
                            // type.
                            RequestParams params = new RequestParams();
                            params.put("userID", BaseApplication.currentUser.getUserId());
                            params.put("strToken", BaseApplication.currentUser.getUserToken());
                            LocationParams.putLocation(params);

                            params.put("blastingTaskId", news.getBlasting_task_id());
                            params.put("handleMessage",""+reasonInput.getText().toString());
                            params.put("handel_type","1");

                            HttpHelper.post("/v1/police/HandleBlastTask.app", params, new LoadingResponseHandler(NewsDetail.this) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    try {
                                        // STATUS is read as a string and parsed, so only a
                                        // case-insensitive "true" counts as success.
                                        boolean status = Boolean.parseBoolean(responseString.getString("STATUS"));
                                        String info = responseString.getString("INFO");
                                        if (status) {
                                            Toast.makeText(getApplicationContext(), "确认审核不通过", Toast.LENGTH_LONG).show();
                                            dialog.dismiss();
                                            finish();
                                        } else if (info.equals("23")) {
                                            Toast.makeText(getApplicationContext(), "该项目已审核", Toast.LENGTH_LONG).show();
                                            dialog.dismiss();
                                            finish();

                                        }

                                    } catch (JSONException e) {
                                        // A response missing STATUS or INFO ends up here and is
                                        // only logged.
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // This runs right after the request is queued, so the dialog closes
                            // without waiting for the reply.
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(reasonInput.getText().toString())) {
                            Toast.makeText(getApplicationContext(), "请输入审核信息", Toast.LENGTH_SHORT).show();
                        } else {
                            RequestParams params = new RequestParams();
                            params.put("userID", BaseApplication.currentUser.getUserId());
                            params.put("strToken", BaseApplication.currentUser.getUserToken());
                            LocationParams.putLocation(params);

                            params.put("blastingTaskId", news.getBlasting_task_id());
                            params.put("handleMessage",""+reasonInput.getText().toString());
                            // Same request as the reject branch except for handel_type "0".
                            params.put("handel_type","0");

                            HttpHelper.post("/v1/police/HandleBlastTask.app", params, new LoadingResponseHandler(NewsDetail.this) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    try {
                                        boolean status = Boolean.parseBoolean(responseString.getString("STATUS"));
                                        String info = responseString.getString("INFO");
                                        if (status) {
                                            Toast.makeText(getApplicationContext(), "确认审核通过", Toast.LENGTH_LONG).show();
                                            dialog.dismiss();
                                            finish();
                                        } else if (info.equals("23")) {
                                            Toast.makeText(getApplicationContext(), "该项目已审核", Toast.LENGTH_LONG).show();
                                            dialog.dismiss();
                                            finish();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            dialog.dismiss();
                        }
                    }
                });
        // Created once here; the check button only ever shows this instance.
        dialog = dialogBuilder.create();
        //加载数据
        loadData();
    }

    // 加载数据
    private void loadData() {
        LoadingResponseHandler handler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    boolean status = Boolean.parseBoolean(responseString.getString("STATUS"));
                    // On failure INFO holds a numeric code that Api.getErrorMessage maps to a
                    // message. A non-numeric INFO throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    if (!status) {
                        String code = responseString.getString("INFO");
                        int parseInt = Integer.parseInt(code);
                        String errorMessage = Api.getErrorMessage(parseInt);
                        ToastUtils.show(context, errorMessage);
                        // Codes 7 and 8 also open LoginActivity and end the session through
                        // SessionManager.
                        if (parseInt == 7 || parseInt == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // Both objects are required: a missing key throws JSONException, and
                        // nothing is shown. The task object is read from the key
                        // balsetingTaskInfo.
                        JSONObject projectInfo = responseString.getJSONObject("projectInfo");
                        JSONObject blastingTaskInfo = responseString.getJSONObject("balsetingTaskInfo");
                        Log.e("blastingTaskDetail",blastingTaskInfo.toString());
                        Gson gson = new Gson();
                        NewsDetail.this.projectInfo = gson.fromJson(projectInfo.toString(), ProjectInfo.class);
                        NewsDetail.this.blastingTaskInfo = gson.fromJson(blastingTaskInfo.toString(), BlastingTaskInfo.class);
                        // 退库时间
                        NewsDetail.this.returnWarehouseTime = responseString.optString("returnWarehouseTime");
                        // showDetails is called only here, so the views, time text and check
                        // button listener stay unset until a load succeeds.
                        showDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseString) {
                // Network or HTTP failures show a generic network toast and leave the views empty.
                super.onFailure(statusCode, headers, throwable, responseString);
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        };
        // Both ids come from the news item passed to onCreate.
        Api.getProjectAndTaskDetails(news.getProject_id(), news.getBlasting_task_id(), handler);
    }

    // 加载初始数据
    private void showDetails() {
        completePercent.setText(projectInfo.getPercentage());
        projectAddress.setText(projectInfo.getProject_add());
        builder.setText(projectInfo.getCompany_name());
        // 时间转化
        if (!"".equals(projectInfo.getGmt_create())) {
            createTime.setText(DateUtil.formatDate(projectInfo.getGmt_create()));
        }
        blastTechDirector.setText(blastingTaskInfo.getEngineerName());
        holeAmount.setText(blastingTaskInfo.getHole_amount());
        // 显示计划领取总量
        String designAmount = "";
        // Each material becomes name：amount plus a unit chosen from the name. Names containing 炸药
        // get 公斤, names containing 雷管 get 发, and all others get 米. For example, entries 乳化炸药 with
        // 20 and 电子雷管 with 50 give "乳化炸药：20公斤\n电子雷管：50发". An empty list leaves the string empty,
        // which is then shown as 无.
        for (int i = 0; i < blastingTaskInfo.getPlanBlastingMaterialList().size(); i++) {
            // The i < size - 1 test singles out the last entry, which gets no trailing newline.
            if (i < blastingTaskInfo.getPlanBlastingMaterialList().size() - 1) {
                if (blastingTaskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("炸药")) {
                    designAmount += blastingTaskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "公斤" + "\n";
                } else if (blastingTaskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("雷管")) {
                    designAmount += blastingTaskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "发" + "\n";
                } else {
                    designAmount += blastingTaskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "米" + "\n";
                }
            } else {
                if (blastingTaskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("炸药")) {
                    designAmount += blastingTaskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "公斤";
                } else if (blastingTaskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name().contains("雷管")) {
                    designAmount += blastingTaskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "发";
                } else {
                    designAmount += blastingTaskInfo.getPlanBlastingMaterialList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getPlanBlastingMaterialList().get(i).getExplosiveAmount() + "米";
                }
            }
        }
        //如果为空，为无
        if (!"".equals(designAmount))explosiveDesignAmount.setText(designAmount);
        else explosiveDesignAmount.setText("无");
        // 显示使用量
        String fillAmount = "";
        // Usage amounts follow the same unit and newline rules as the planned list.
        for (int i = 0; i < blastingTaskInfo.getUsageAmountList().size(); i++) {
            if (i < blastingTaskInfo.getUsageAmountList().size() - 1) {
                if (blastingTaskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("炸药")) {
                    fillAmount += blastingTaskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "公斤" + "\n";
                } else if (blastingTaskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("雷管")) {
                    fillAmount += blastingTaskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "发" + "\n";
                } else {
                    fillAmount += blastingTaskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "米" + "\n";
                }
            } else {
                if (blastingTaskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("炸药")) {
                    fillAmount += blastingTaskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "公斤";
                } else if(blastingTaskInfo.getUsageAmountList().get(i).getBlasting_material_name().contains("雷管")){
                    fillAmount += blastingTaskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "发";
                }else {
                    fillAmount += blastingTaskInfo.getUsageAmountList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getUsageAmountList().get(i).getExplosiveAmount() + "米";
                }
            }
        }
        //若为空，赋值为无
        if (!"".equals(fillAmount))explosiveFillAmount.setText(fillAmount);
        else explosiveFillAmount.setText("无");
        //现退库数量
        String returnAmount = "";
        // Returned quantities follow the same unit and newline rules again.
        for (int i = 0; i < blastingTaskInfo.getReturnWarehouseList().size(); i++) {
            if (i < blastingTaskInfo.getReturnWarehouseList().size() - 1) {
                if (blastingTaskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("炸药")) {
                    returnAmount += blastingTaskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "公斤" + "\n";
                } else if (blastingTaskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("雷管")) {
                    returnAmount += blastingTaskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "发" + "\n";
                } else {
                    returnAmount += blastingTaskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "米" + "\n";
                }
            } else {
                if (blastingTaskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("炸药")) {
                    returnAmount += blastingTaskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "公斤";
                } else if (blastingTaskInfo.getReturnWarehouseList().get(i).getBlasting_material_name().contains("雷管")) {
                    returnAmount += blastingTaskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "发";
                } else {
                    returnAmount += blastingTaskInfo.getReturnWarehouseList().get(i).getBlasting_material_name() + "：" + blastingTaskInfo.getReturnWarehouseList().get(i).getExplosiveAmount() + "米";
                }
            }
        }
        //如果为空，赋值为无
        if (!"".equals(returnAmount))explosiveReturnAmount.setText(returnAmount);
        else explosiveReturnAmount.setText("无");
        warehouse.setText(blastingTaskInfo.getStorehouse_name());
        blastOperator.setText(blastingTaskInfo.getBlastingMemberName());
        // A null or empty second operator name is shown as 无.
        if (blastingTaskInfo.getOtherblastingMemberName() != null && !blastingTaskInfo.getOtherblastingMemberName().isEmpty()) {
            other_blast_operator.setText(blastingTaskInfo.getOtherblastingMemberName());
        } else {
            other_blast_operator.setText("无");
        }
        warehouseManager.setText(blastingTaskInfo.getStorehouseManagerName());
        safetyOfficer.setText(blastingTaskInfo.getSecurityOfficerName());
        supervisior.setText(blastingTaskInfo.getJianliEngineerName());

        // Looked up here rather than bound. This code only ever makes the button visible and never
        // hides it.
        checkButton = (Button) findViewById(R.id.bt_check);
        timeText = (TextView) findViewById(R.id.tv_newsdetail_time);
        System.out.println("NewsDetail---- UserType():" + BaseApplication.currentUser.getUserType() +
                "  ---Operating_type:" + news.getOperating_type());
        //用户类型为11、新闻类型为1并且任务状态为7时显示审核按钮
        if (BaseApplication.currentUser.getUserType().equals("11")
                && news.getOperating_type().equals("1")
                && blastingTaskInfo.getBlasting_task_state().equals("7")) {
            // Reached only when the user type is "11", the notice's operating type is "1" and the
            // task state is "7", all compared as strings.
            checkButton.setVisibility(View.VISIBLE);
        }
        // The operating type picks the time line. "1" shows the planned start, "6" and "7" show
        // the notice's actual time with a filling or detonation phrase, and "5" shows the return
        // time. Any other type leaves the text unchanged.
        if (news.getOperating_type().equals("1")) {
            timeText.setText("计划爆破时间:" + DateUtil.formatTimestamp(blastingTaskInfo.getGmt_start()));
        } else if (news.getOperating_type().equals("6")) {
            // substring(11) keeps only what follows the first eleven characters of the formatted
            // timestamp. A result of fewer than eleven characters throws
            // StringIndexOutOfBoundsException.
            timeText.setText(news.getProject_name() + " 于" + DateUtil.formatTimestamp(news.getActual_time()).substring(11) + " 完成填装");
        } else if (news.getOperating_type().equals("7")) {
            timeText.setText(news.getProject_name() + " 于" + DateUtil.formatTimestamp(news.getActual_time()).substring(11) + " 已起爆");
        } else if (news.getOperating_type().equals("5")) {
            // Skipped when the response had no returnWarehouseTime.
            if (!TextUtils.isEmpty(returnWarehouseTime)) {
                timeText.setText("退库时间:" + DateUtil.formatTimestamp(returnWarehouseTime));
            }
        }

        // The listener is attached only after the details load, so the dialog cannot open before
        // the task state has been checked.
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside does not close the dialog; only its buttons or the back key do.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    @Override
    protected String getTitleText() {
        // Returns the notice's project name, which is available because onCreate sets news before
        // super.onCreate.
        return this.news.getProject_name();
    }
}
