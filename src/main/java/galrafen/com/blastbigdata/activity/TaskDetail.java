/*
 * Shows the details of one blasting task. onCreate takes "blastingTaskId" from the intent extras
 * and calls loadTaskDetail, which requests the task from Api.getBlastingTaskInfo. On a successful
 * response, Gson parses the task, its image list and an optional supervision remark into fields,
 * and only then does showTaskDetail fill the bound views and wire the three buttons. An error
 * response shows the mapped message, and codes 7 or 8 also open the login screen and end the
 * session. The taskDetail, images and remark fields are written by the response callback and read
 * by showTaskDetail and its click listeners.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.BlastingMaterial;
import galrafen.com.blastbigdata.bean.BlastingtaskRemarkBean;
import galrafen.com.blastbigdata.bean.Image;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetail extends BaseActivity {

    @BindView(R.id.general_blue_title_tv)
    TextView titleText;
    @BindView(R.id.task_date)
    TextView taskDate;
    @BindView(R.id.warehouse)
    TextView warehouse;
    @BindView(R.id.engineer)
    TextView engineer;
    @BindView(R.id.warehouse_manager)
    TextView warehouseManager;
    @BindView(R.id.other_blast_operator)
    TextView other_blast_operator;
    @BindView(R.id.blast_operator)
    TextView blastOperator;
    @BindView(R.id.safety_officer)
    TextView safetyOfficer;
    @BindView(R.id.supervision)
    TextView supervision;
    @BindView(R.id.supervision_result)
    LinearLayout supervision_result;
    @BindView(R.id.plan_explosive_amount)
    TextView planExplosiveAmount;
    @BindView(R.id.use_explosive_amount)
    TextView useExplosiveAmount;
    @BindView(R.id.return_explosive_amount)
    TextView returnExplosiveAmount;
    @BindView(R.id.task_status)
    TextView taskStatus;
    @BindView(R.id.blast_time)
    TextView blastTime;
    @BindView(R.id.alarm_count)
    TextView alarmCount;
    @BindView(R.id.child_scroll)
    ScrollView child_scroll;

    @BindView(R.id.before_blast_picture)
    Button beforeBlastPicture;
    @BindView(R.id.after_blast_picture)
    Button afterBlastPicture;
    @BindView(R.id.alarm_details)
    Button alertDetail;

    /**
     * Read from the intent extras with "" as the default when the key is absent, then passed
     * unchanged to the task-info request.
     */
    private String blastingTaskId;
    /**
     * Stays null until a successful response is parsed, and showTaskDetail dereferences it
     * throughout, so the view can only be filled after loadTaskDetail succeeds.
     */
    private galrafen.com.blastbigdata.bean.TaskDetail taskDetail;
    /**
     * Set in showTaskDetail, where "" means no matching image exists; the before-blast button
     * checks for "" before opening the image viewer.
     */
    private String beforeBlastImagePath;
    private String afterBlastImagePath;

    /**
     * A TypeToken is needed so Gson can rebuild the element type of the generic ArrayList<Image>,
     * which erasure would otherwise lose.
     */
    private Type imageListType = new TypeToken<ArrayList<Image>>() {
    }.getType();
    private Type remarkType = new TypeToken<BlastingtaskRemarkBean>() {
    }.getType();

    /**
     * Starts empty and is replaced with the parsed "imageList" on success, so showTaskDetail never
     * sees a null list from this field.
     */
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Null when the response has no usable "blastingtaskRemark"; showTaskDetail then shows a
     * single "无" (none) row instead of the check results.
     */
    private BlastingtaskRemarkBean remark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        blastingTaskId = bundle.getString("blastingTaskId", "");
        // The request is asynchronous, so the views stay empty until the success callback runs
        // showTaskDetail.
        loadTaskDetail();
    }

    @Override
    protected String getTitleText() {
        return super.getTitleText();
    }

    /**
     * Copies every value of the parsed task into the views, builds the supervision rows and
     * material summaries, picks the two image paths and attaches click handlers that read these
     * fields when clicked.
     */
    private void showTaskDetail() {
        // keep the parent from intercepting touches so the inner scroll view can scroll
        child_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the scroll view still handles
                // the touch itself after the parent has been told not to intercept it.
                return false;
            }
        });
        titleText.setText(taskDetail.getProject_name());

        // The start time is a string of epoch milliseconds; only an exact "" skips it and leaves
        // the date view unchanged.
        if (!"".equals(taskDetail.getGmt_start())) {
            taskDate.setText(DateUtil.formatDateTime(new Date(Long.parseLong(taskDetail.getGmt_start()))));
        }
        warehouse.setText(taskDetail.getStorehouse_name());
        engineer.setText(taskDetail.getEngineerName());
        warehouseManager.setText(taskDetail.getStorehouseManagerName());
        // Both null and empty names fall back to "无" (none).
        if (taskDetail.getOtherblastingMemberName() != null && !taskDetail.getOtherblastingMemberName().isEmpty()) {
            other_blast_operator.setText(taskDetail.getOtherblastingMemberName());
        } else {
            other_blast_operator.setText("无");
        }
        blastOperator.setText(taskDetail.getBlastingMemberName());
        safetyOfficer.setText(taskDetail.getSecurityOfficerName());
        if (TextUtils.isEmpty(taskDetail.getJianliEngineerName())) {
            supervision.setText("无");
        } else {
            supervision.setText(taskDetail.getJianliEngineerName());
        }
        // Each of check1 to check4 adds one row: "0" gives the positive statement in black, "1"
        // gives the negative statement in gray, and any other value adds no row. One closing row
        // with the remark text is then always added. For example, check1 "0", check2 "1", check3
        // and check4 null, and empty content produce three rows: black, gray, then "无其他监理结果.".
        if (remark != null) {
            if ("0".equals(remark.getCheck1())) {
                TextView v1 = createResultView("0", "本次爆破作业人员均持证上岗;");
                supervision_result.addView(v1);
            } else if ("1".equals(remark.getCheck1())) {
                TextView v1 = createResultView("1", "本次爆破作业有作业人员未持证上岗;");
                supervision_result.addView(v1);
            }
            if ("0".equals(remark.getCheck2())) {
                TextView v1 = createResultView("0", "本次爆破作业按照设计施工;");
                supervision_result.addView(v1);
            } else if ("1".equals(remark.getCheck2())) {
                TextView v1 = createResultView("1", "本次爆破作业未按照设计施工;");
                supervision_result.addView(v1);
            }
            if ("0".equals(remark.getCheck3())) {
                TextView v1 = createResultView("0", "本次爆破作业有害效应控制在设计范围内;");
                supervision_result.addView(v1);
            } else if ("1".equals(remark.getCheck3())) {
                TextView v1 = createResultView("1", "本次爆破作业有害效应未控制在设计范围内;");
                supervision_result.addView(v1);
            }
            if ("0".equals(remark.getCheck4())) {
                TextView v1 = createResultView("0", "本次爆破作业无违规指挥和违规作业;");
                supervision_result.addView(v1);
            } else if ("1".equals(remark.getCheck4())) {
                TextView v1 = createResultView("1", "本次爆破作业有违规指挥和违规作业;");
                supervision_result.addView(v1);
            }
            // An empty remark and the literal "无" are both treated as "no other results".
            if (TextUtils.isEmpty(remark.getRemarkcontent()) || "无".equals(remark.getRemarkcontent())) {
                TextView v1 = createResultView(null, "无其他监理结果.");
                supervision_result.addView(v1);
            } else {
                TextView v1 = createResultView(null, remark.getRemarkcontent());
                supervision_result.addView(v1);
            }
        } else {
            // With no remark at all, the results area shows a single "无" row with the default text
            // color.
            TextView t = createResultView(null, "无");
            supervision_result.addView(t);
        }
        // Material type "0" is given in 公斤 (kilograms), "1" in 发 (pieces) and "2" in 米 (metres),
        // and any other type is skipped. For example, a type "0" item named A with amount 12 gives
        // "A：12公斤". Each line ends in "\n", and trim removes the last one.
        StringBuilder planExplosive = new StringBuilder();
        for (int i = 0; i < taskDetail.getPlanBlastingMaterialList().size(); i++) {
            BlastingMaterial bm = taskDetail.getPlanBlastingMaterialList().get(i);
            if ("0".equals(bm.getBlasting_material_type())) {
                planExplosive.append(bm.getBlasting_material_name() + "：" + bm.getExplosiveAmount() + "公斤" + "\n");
            } else if ("1".equals(bm.getBlasting_material_type())) {
                planExplosive.append(bm.getBlasting_material_name() + "：" + bm.getExplosiveAmount() + "发" + "\n");
            } else if ("2".equals(bm.getBlasting_material_type())) {
                planExplosive.append(bm.getBlasting_material_name() + "：" + bm.getExplosiveAmount() + "米" + "\n");
            }
        }
        planExplosiveAmount.setText(planExplosive.toString().trim());

        // Actual usage is formatted with the same type-to-unit rules as the planned list.
        StringBuilder usageAmount = new StringBuilder();
        for (int i = 0; i < taskDetail.getUsageAmountList().size(); i++) {
            BlastingMaterial bm = taskDetail.getUsageAmountList().get(i);
            if ("0".equals(bm.getBlasting_material_type())) {
                usageAmount.append(bm.getBlasting_material_name() + "：" + bm.getExplosiveAmount() + "公斤" + "\n");
            } else if ("1".equals(bm.getBlasting_material_type())) {
                usageAmount.append(bm.getBlasting_material_name() + "：" + bm.getExplosiveAmount() + "发" + "\n");
            } else if ("2".equals(bm.getBlasting_material_type())) {
                usageAmount.append(bm.getBlasting_material_name() + "：" + bm.getExplosiveAmount() + "米" + "\n");
            }
        }
        useExplosiveAmount.setText(usageAmount.toString().trim());

        // Material returned to the warehouse is formatted with the same rules; an empty list, or
        // one with only unknown types, leaves an empty string.
        StringBuilder returnAmount = new StringBuilder();
        for (int i = 0; i < taskDetail.getReturnWarehouseList().size(); i++) {
            BlastingMaterial bm = taskDetail.getReturnWarehouseList().get(i);
            if ("0".equals(bm.getBlasting_material_type())) {
                returnAmount.append(bm.getBlasting_material_name() + "：" + bm.getExplosiveAmount() + "公斤" + "\n");
            } else if ("1".equals(bm.getBlasting_material_type())) {
                returnAmount.append(bm.getBlasting_material_name() + "：" + bm.getExplosiveAmount() + "发" + "\n");
            } else if ("2".equals(bm.getBlasting_material_type())) {
                returnAmount.append(bm.getBlasting_material_name() + "：" + bm.getExplosiveAmount() + "米" + "\n");
            }
        }
        // Shows "无" instead of a blank field when nothing was returned.
        if (TextUtils.isEmpty(returnAmount.toString().trim())) {
            returnExplosiveAmount.setText("无");
        } else {
            returnExplosiveAmount.setText(returnAmount.toString().trim());
        }

        // Unknown or missing state codes give an empty label (see getTaskStateText).
        taskStatus.setText(getTaskStateText(taskDetail.getBlasting_task_state()));
        // TextUtils.isEmpty skips both null and "", unlike the start-date check above, which skips
        // only "".
        if (!TextUtils.isEmpty(taskDetail.getBlasting_time())) {
            blastTime.setText(DateUtil.formatDateTime(new Date(Long.parseLong(taskDetail.getBlasting_time()))));
        }
        // The alarm count is shown with the 条 (items) suffix.
        alarmCount.setText(taskDetail.getAlarmCount() + "条");

        // Resetting to "" before scanning means a type with no image reads as "missing" when its
        // button is clicked.
        beforeBlastImagePath = "";
        afterBlastImagePath = "";
        if (images.size() != 0) {
            for (int i = 0; i < images.size(); i++) {
                // Image type "1" is treated as before-blast and every other type as after-blast;
                // when several images share a kind, the last one wins. For example, types "1",
                // "2", "1" select the third path as before-blast and the second as after-blast.
                if ("1".equals(images.get(i).getImageType())) {
                    beforeBlastImagePath = images.get(i).getPath();
                } else {
                    afterBlastImagePath = images.get(i).getPath();
                }
            }
        }
        // The listener reads beforeBlastImagePath at click time and passes it to ShowImage under
        // the "image" key.
        beforeBlastPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(beforeBlastImagePath)) {
                    Intent intent = new Intent(context, ShowImage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("image", beforeBlastImagePath);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.show(context, "没有爆前图片");
                }
            }
        });

        afterBlastPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(afterBlastImagePath)) {
                    Intent intent = new Intent(context, ShowImage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("image", afterBlastImagePath);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.show(context, "没有爆后图片");
                }
            }
        });

        // The alarm list is opened for the task id taken from the parsed response, not for the id
        // received in the intent.
        alertDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProjectDetailAlarmList.class);
                Bundle bundle = new Bundle();
                bundle.putString("blastingTaskId", taskDetail.getBlasting_task_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds one supervision row: a flag of "0" gives black text, "1" gives gray text, and null,
     * empty or any other value keeps the default color. Each row has 5 pixels of padding on every
     * side.
     */
    @NonNull
    private TextView createResultView(String ismanagerholdcorecertificate, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        if ("0".equals(ismanagerholdcorecertificate)) {
            textView.setTextColor(Color.BLACK);
        } else if ("1".equals(ismanagerholdcorecertificate)) {
            textView.setTextColor(Color.GRAY);
        } else if (TextUtils.isEmpty(ismanagerholdcorecertificate)) {
        }
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }

    /**
     * Builds the response handler and sends the task-info request. Success with STATUS true fills
     * the three fields and then shows them. Other statuses show an error and may force a fresh
     * login.
     */
    private void loadTaskDetail() {
        LoadingResponseHandler handler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // STATUS arrives as a string, and Boolean.parseBoolean treats only "true"
                    // (ignoring case) as success, so any other value takes the error branch.
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (status) {
                        JSONObject jsonObject = response.getJSONObject("balsetingTaskInfo");
                        Gson gson = new Gson();
                        taskDetail = gson.fromJson(jsonObject.toString(), galrafen.com.blastbigdata.bean.TaskDetail.class);
                        JSONArray jsonArray = response.getJSONArray("imageList");
                        // Replaces the images list with a new list parsed from "imageList".
                        images = gson.fromJson(jsonArray.toString(), imageListType);
                        // The remark is optional: when the key is missing or not an object,
                        // getJSONObject throws, and the catch sets remark to null so the rest of
                        // the task is still shown.
                        try {
                            JSONObject jsonObject2 = response.getJSONObject("blastingtaskRemark");
                            if (jsonObject2 != null) {
                                remark = gson.fromJson(jsonObject2.toString(), BlastingtaskRemarkBean.class);
                            }
                        } catch (Exception e) {
                            remark = null;
                        }

                        // Runs only after taskDetail, images and remark have all been assigned,
                        // because showTaskDetail reads all three.
                        showTaskDetail();
                    } else {
                        // INFO holds a numeric error code that Api.getErrorMessage turns into the
                        // text for the toast.
                        int errorCode = Integer.parseInt(response.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMessage);
                        // need re-login
                        if (errorCode == 7 || errorCode == 8) {
                            // The login screen is started first and the session is cleared
                            // afterwards; this activity is not finished here.
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed success response is only logged, so the views stay unfilled.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A network failure only shows a toast; no retry is made.
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        };
        Api.getBlastingTaskInfo(blastingTaskId, handler);
    }

    /**
     * Maps state codes "1" to "8" to their labels; null or any other value gives "", because the
     * comparisons call equals on the literals.
     */
    private String getTaskStateText(String taskState) {
        return
                ("1".equals(taskState)) ? "未开始" :
                        ("2".equals(taskState)) ? "已领用" :
                                ("3".equals(taskState)) ? "已装填" :
                                        ("4".equals(taskState)) ? "已起爆" :
                                                ("5".equals(taskState)) ? "已完成" :
                                                        ("6".equals(taskState)) ? "已取消" :
                                                                ("7".equals(taskState)) ? "待审核" :
                                                                        ("8".equals(taskState)) ? "审核不通过" : "";
    }
}
