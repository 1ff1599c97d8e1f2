/*
 * Shows one blasting project's detail screen. onCreate takes the ProjectListItem passed in the
 * intent, and loadProjectInfo fetches the full record by its project id. On success the record is
 * stored in projectDetail and showDetails fills the header, companies, store, personnel grids and
 * material amounts. Taps on the company rows, the store row, a person in a grid, the alarm strip
 * or the task button then fetch more data into a dialog or open another screen. All four network
 * callbacks read the response the same way: a STATUS flag, an INFO error code when it is false,
 * and a named JSON object parsed with Gson when it is true.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.adapter.ProjectUserAdapter;
import galrafen.com.blastbigdata.bean.BuildCompanyInfo;
import galrafen.com.blastbigdata.bean.PlanAndUseMaterial;
import galrafen.com.blastbigdata.bean.ProjectListItem;
import galrafen.com.blastbigdata.bean.ProjectUser;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.bean.People;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.CompanyInfoDialog;
import galrafen.com.blastbigdata.widget.MyGridView;
import galrafen.com.blastbigdata.widget.StoreInfoDialog;
import galrafen.com.blastbigdata.widget.UserInfoDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills its header from two sources. The list row that opened the screen supplies schedule, name,
 * alarm count and engineers. The fetched projectDetail supplies everything else.
 */
public class ProjectDetail extends BaseActivity {

    @BindView(R.id.complish_percent)
    TextView complishPercent;

    @BindView(R.id.project_name)
    TextView projectName;

    @BindView(R.id.alarm_count)
    TextView alarmCount;

    @BindView(R.id.engineer)
    TextView engineer;

    /**
     * Container around the alarm count. Its background colour signals whether alarms exist, and
     * tapping it opens the alarm list.
     */
    @BindView(R.id.project_detail_alarm_count_linear)
    LinearLayout projectDetailAlarmLinear;

    @BindView(R.id.contract_no)
    TextView contractNo;

    @BindView(R.id.project_level)
    TextView projectLevel;

    @BindView(R.id.project_address)
    TextView projectAddress;

    @BindView(R.id.task_date)
    TextView taskDate;

    @BindView(R.id.entrust_company)
    TextView entrustCompany;

    @BindView(R.id.management_company)
    TextView managementCompany;

    @BindView(R.id.builder)
    TextView builder;

    @BindView(R.id.evaluation_company)
    TextView evaluationCompany;

    @BindView(R.id.store_name)
    TextView storeName;

    /**
     * The four MyGridView fields each show the people of one role. showDetails fills them by
     * splitting projectDetail's person list on user type.
     */
    @BindView(R.id.warehouse_manager)
    MyGridView warehouseManager;

    @BindView(R.id.safety_officer)
    MyGridView safetyOfficer;

    @BindView(R.id.blast_operator)
    MyGridView blastOperator;

    @BindView(R.id.supervision)
    MyGridView supervision;

    @BindView(R.id.plan_explosive_amount)
    TextView planExplosiveAmount;

    @BindView(R.id.plan_detonator_amount)
    TextView planDetonatorAmount;

    @BindView(R.id.plan_fuse_amount)
    TextView planFuseAmount;

    @BindView(R.id.use_explosive_amount)
    TextView useExplosiveAmount;

    @BindView(R.id.use_detonator_amount)
    TextView useDetonatorAmount;

    @BindView(R.id.use_fuse_amount)
    TextView useFuseAmount;

    /**
     * Row object taken from the launching intent in onCreate. It must be set before
     * loadProjectInfo runs, because that method reads its project id.
     */
    private ProjectListItem projectListItem;

    /**
     * Fully qualified because the bean shares its simple name with this activity. Stays null until
     * loadProjectInfo succeeds, which is why the click handlers check it before use.
     */
    private galrafen.com.blastbigdata.bean.ProjectDetail projectDetail;
    /**
     * Each of these three holds the result of the latest company, user or store lookup. Every
     * successful call overwrites it just before the matching dialog is shown.
     */
    private BuildCompanyInfo companyInfo;
    private People userInfo;
    private StoreInfo storeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null and carry a Serializable under "projectListItem", otherwise
        // this line throws before any loading starts.
        projectListItem = (ProjectListItem) getIntent().getExtras().getSerializable("projectListItem");
        // Runs the network fetch whose success callback is the only place that calls showDetails.
        loadProjectInfo();
    }

    /**
     * Must run only after projectDetail has been assigned. Nearly every line below dereferences
     * it, including both list loops and the alarm click handler.
     */
    private void showDetails() {
        complishPercent.setText(projectListItem.getSchedule());
        projectName.setText(projectListItem.getProjectName());
        alarmCount.setText(projectListItem.getAlarmCount());
        // Grows the engineer view by one line per six characters. For example, a 14-character
        // string gives 14 / 6 + 1 = 3 lines. Strings of six characters or fewer keep the layout's
        // default line count.
        if (projectListItem.getEngineers().length() > 6) {
            engineer.setLines(projectListItem.getEngineers().length() / 6 + 1);
        }
        engineer.setText(projectListItem.getEngineers());
        // Only the exact string "0" counts as no alarms. Any other value, including null, selects
        // the abnormal colour.
        if ("0".equals(projectListItem.getAlarmCount())) {
            projectDetailAlarmLinear.setBackgroundResource(R.color.normal_alarm_linear_color);
        } else {
            projectDetailAlarmLinear.setBackgroundResource(R.color.abnormal_alarm_linear_color);
        }
        projectDetailAlarmLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectAlarmList.class);
                Bundle bundle = new Bundle();
                // Uses the fetched record's id rather than the list row's. This listener is
                // attached only inside showDetails, after projectDetail is set.
                bundle.putString("projectId", projectDetail.getProject_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        contractNo.setText(projectDetail.getContractNO());
        // The level code is turned into display text. An unknown code yields an empty field.
        projectLevel.setText(getProjectLevelText(projectDetail.getProject_level()));
        projectAddress.setText(projectDetail.getProject_add());
        taskDate.setText(formatTaskDates(projectDetail.getStart_time(), projectDetail.getEnd_time()));
        entrustCompany.setText(projectDetail.getEntrust_company());
        builder.setText(projectDetail.getCompany_name());
        managementCompany.setText(projectDetail.getManagement_company());
        evaluationCompany.setText(projectDetail.getEvaluation_company());
        storeName.setText(projectDetail.getStorehouseName());

        // Sorts people by numeric user type. Types 3, 4, 5 and 6 feed the blast operator, safety
        // officer, warehouse and supervision grids. Every other type value ends up in no grid.
        final List<ProjectUser> typeOneUsers = new ArrayList<>();
        final List<ProjectUser> warehouseUsers = new ArrayList<>();
        final List<ProjectUser> safetyOfficerUsers = new ArrayList<>();
        final List<ProjectUser> blastOperatorUsers = new ArrayList<>();
        final List<ProjectUser> supervisionUsers = new ArrayList<>();
        for (int i = 0; i < projectDetail.getProjectPersonList().size(); i++) {
            ProjectUser projectUser = projectDetail.getProjectPersonList().get(i);
            switch (projectUser.getUserType()) {
                case 1:
                    typeOneUsers.add(projectUser);
                    break;
                case 3:
                    blastOperatorUsers.add(projectUser);
                    break;
                case 4:
                    safetyOfficerUsers.add(projectUser);
                    break;
                case 5:
                    warehouseUsers.add(projectUser);
                    break;
                case 6:
                    supervisionUsers.add(projectUser);
                    break;
            }
        }

        // Each grid gets its own adapter and click listener. The listener indexes back into the
        // same list handed to the adapter, so the position maps straight to the person tapped. A
        // person with a null user_id shows a short "no information" toast instead of starting a
        // lookup.
        ProjectUserAdapter warehouseAdapter = new ProjectUserAdapter(this, R.layout.item_blast_opeator_gridview, warehouseUsers);
        warehouseManager.setAdapter(warehouseAdapter);
        warehouseAdapter.setItemClickListener(new ProjectUserAdapter.ItemClickListener() {
            @Override
            public void onItemClick(TextView view, ViewGroup parent, int postion) {
                if (warehouseUsers.get(postion).getUser_id() != null) {
                    loadUserInfo(warehouseUsers.get(postion).getUser_id());
                } else {
                    Toast.makeText(ProjectDetail.this, "无信息", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same pattern as the warehouse grid, backed by the safety officer list.
        ProjectUserAdapter safetyOfficerAdapter = new ProjectUserAdapter(this, R.layout.item_blast_opeator_gridview, safetyOfficerUsers);
        safetyOfficer.setAdapter(safetyOfficerAdapter);
        safetyOfficerAdapter.setItemClickListener(new ProjectUserAdapter.ItemClickListener() {
            @Override
            public void onItemClick(TextView view, ViewGroup parent, int postion) {
                if (safetyOfficerUsers.get(postion).getUser_id() != null) {
                    loadUserInfo(safetyOfficerUsers.get(postion).getUser_id());
                } else {
                    Toast.makeText(ProjectDetail.this, "无信息", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same pattern, backed by the blast operator list.
        ProjectUserAdapter blastOperatorAdapter = new ProjectUserAdapter(this, R.layout.item_blast_opeator_gridview, blastOperatorUsers);
        blastOperator.setAdapter(blastOperatorAdapter);
        blastOperatorAdapter.setItemClickListener(new ProjectUserAdapter.ItemClickListener() {
            @Override
            public void onItemClick(TextView view, ViewGroup parent, int postion) {
                if (blastOperatorUsers.get(postion).getUser_id() != null) {
                    loadUserInfo(blastOperatorUsers.get(postion).getUser_id());
                } else {
                    Toast.makeText(ProjectDetail.this, "无信息", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same pattern, backed by the supervision list. The id is also logged before the lookup.
        ProjectUserAdapter supervisionAdapter = new ProjectUserAdapter(this, R.layout.item_blast_opeator_gridview, supervisionUsers);
        supervision.setAdapter(supervisionAdapter);
        supervisionAdapter.setItemClickListener(new ProjectUserAdapter.ItemClickListener() {
            @Override
            public void onItemClick(TextView view, ViewGroup parent, int postion) {
                if (supervisionUsers.get(postion).getUser_id() != null) {
                    Log.e("supervision", supervisionUsers.get(postion).getUser_id());
                    loadUserInfo(supervisionUsers.get(postion).getUser_id());
                } else {
                    Toast.makeText(ProjectDetail.this, "无信息", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each material entry adds one "name amount unit" line to a planned builder and a used
        // builder. The planned figure comes from getExplosiveAmount and the used figure from
        // getUserAmount.
        final StringBuilder planExplosiveAmountBuilder = new StringBuilder();
        final StringBuilder planDetonatorAmountBuilder = new StringBuilder();
        final StringBuilder planFuseAmountBuilder = new StringBuilder();
        final StringBuilder useExplosiveAmountBuilder = new StringBuilder();
        final StringBuilder useDetonatorAmountBuilder = new StringBuilder();
        final StringBuilder useFuseAmountBuilder = new StringBuilder();
        for (int i = 0; i < projectDetail.getPlanAndActualList().size(); i++) {
            PlanAndUseMaterial planAndUseMaterial = projectDetail.getPlanAndActualList().get(i);
            // Type "0" is explosive in kilograms, "1" is detonators counted in rounds, and "2" is
            // fuse in metres. Entries of any other type are not displayed.
            if ("0".equals(planAndUseMaterial.getBlasting_material_type())) {
                planExplosiveAmountBuilder.append(planAndUseMaterial.getBlasting_material_name() + " " + planAndUseMaterial.getExplosiveAmount() + " 公斤\n");
                useExplosiveAmountBuilder.append(planAndUseMaterial.getBlasting_material_name() + " " + planAndUseMaterial.getUserAmount() + " 公斤\n");
            } else if ("1".equals(planAndUseMaterial.getBlasting_material_type())) {
                planDetonatorAmountBuilder.append(planAndUseMaterial.getBlasting_material_name() + " " + planAndUseMaterial.getExplosiveAmount() + " 发\n");
                useDetonatorAmountBuilder.append(planAndUseMaterial.getBlasting_material_name() + " " + planAndUseMaterial.getUserAmount() + " 发\n");
            } else if ("2".equals(planAndUseMaterial.getBlasting_material_type())) {
                planFuseAmountBuilder.append(planAndUseMaterial.getBlasting_material_name() + " " + planAndUseMaterial.getExplosiveAmount() + " 米\n");
                useFuseAmountBuilder.append(planAndUseMaterial.getBlasting_material_name() + " " + planAndUseMaterial.getUserAmount() + " 米\n");
            }
        }
        // trim() removes the trailing newline left by the last appended line. Explosive and
        // detonator fields stay blank when no entry of that type exists.
        planExplosiveAmount.setText(planExplosiveAmountBuilder.toString().trim());
        planDetonatorAmount.setText(planDetonatorAmountBuilder.toString().trim());
        useExplosiveAmount.setText(useExplosiveAmountBuilder.toString().trim());
        useDetonatorAmount.setText(useDetonatorAmountBuilder.toString().trim());
        // Only the fuse fields fall back to the text "无" when nothing was appended. For example, a
        // project with no type "2" entries shows "无" in both fuse rows.
        if (TextUtils.isEmpty(planFuseAmountBuilder.toString().trim())) {
            planFuseAmount.setText("无");
        } else {
            planFuseAmount.setText(planFuseAmountBuilder.toString().trim());
        }
        if (TextUtils.isEmpty(useFuseAmountBuilder.toString().trim())) {
            useFuseAmount.setText("无");
        } else {
            useFuseAmount.setText(useFuseAmountBuilder.toString().trim());
        }

    }

    /**
     * One ButterKnife handler serves four rows and branches on the tapped view's id. It does
     * nothing until projectDetail has loaded.
     */
    @OnClick({R.id.ll_builder, R.id.ll_management_company, R.id.ll_evaluation_company, R.id.ll_store})
    void getCompanyDetails(View view) {
        if (projectDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_builder:
                // Each company row looks up its own id field, and a null id shows a toast naming
                // the missing company kind.
                if (projectDetail.getCompany_id() != null) {
                    loadCompanyInfo(projectDetail.getCompany_id());
                } else {
                    ToastUtils.show(context, "无施工单位信息");
                }
                break;

            case R.id.ll_management_company:
                if (projectDetail.getManagement_company_id() != null) {
                    loadCompanyInfo(projectDetail.getManagement_company_id());
                } else {
                    ToastUtils.show(context, "无监理单位信息");
                }
                break;

            case R.id.ll_evaluation_company:
                if (projectDetail.getEvaluation_company_id() != null) {
                    loadCompanyInfo(projectDetail.getEvaluation_company_id());
                } else {
                    ToastUtils.show(context, "无安评单位信息");
                }
                break;

            case R.id.ll_store:
                // The store lookup is keyed by storehouse name plus project id, not by an id of
                // its own.
                if (projectDetail.getStorehouseName() != null) {
                    loadStoreInfo(projectDetail.getStorehouseName(), projectDetail.getProject_id());
                } else {
                    ToastUtils.show(context, "无库房信息");
                }
                break;
        }

    }

    /**
     * Hands the whole fetched record to TaskListActivity as a Serializable extra. It is a no-op
     * before loading completes.
     */
    @OnClick(R.id.bt_task)
    void taskDetails() {
        if (projectDetail == null) {
            return;
        }
        Intent intent = new Intent(context, TaskListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projectItem", projectDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fetches warehouse details and shows them in a StoreInfoDialog. Errors follow the same
     * STATUS/INFO handling as the other loaders.
     */
    private void loadStoreInfo(String warehouseName, String projectId) {
        Api.getStorehouseInfo(warehouseName, projectId, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    Log.e("infoStore raw data", response.toString());
                    // Boolean.parseBoolean is true only for "true", ignoring case. Any other
                    // STATUS text takes the error branch.
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        // A non-numeric INFO throws NumberFormatException, which the JSONException
                        // catch below does not cover.
                        int info = Integer.parseInt(response.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(info);
                        ToastUtils.show(ProjectDetail.this.context, errorMessage);
                        // For INFO 7 or 8, login is started before logout. This activity is not
                        // finished, so it stays on the back stack.
                        if (info == 7 || info == 8) {
                            Intent intent = new Intent(ProjectDetail.this.context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // A missing "storehouseInfo" key throws JSONException. The catch only
                        // prints it, so no dialog and no toast appear.
                        JSONObject infoStore = response.getJSONObject("storehouseInfo");
                        Gson gson = new Gson();
                        storeInfo = gson.fromJson(infoStore.toString(), StoreInfo.class);
                        StoreInfoDialog storeInfoDialog = new StoreInfoDialog(ProjectDetail.this, storeInfo);
                        storeInfoDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(ProjectDetail.this.context, "网络异常，请检查网络设置");
            }
        });
    }

    //加载企业信息
    private void loadCompanyInfo(String companyId) {
        Api.getCompanyInfo(companyId, new LoadingResponseHandler(context) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    Log.e("ProjectDetail raw data", response.toString());
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        int info = Integer.parseInt(response.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(info);
                        ToastUtils.show(ProjectDetail.this.context, errorMessage);
                        if (info == 7 || info == 8) {
                            Intent intent = new Intent(ProjectDetail.this.context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // The company payload sits under "infoCompany". If it is absent, the catch
                        // only prints the stack trace.
                        JSONObject infoCompany = response.getJSONObject("infoCompany");
                        Gson gson = new Gson();
                        companyInfo = gson.fromJson(infoCompany.toString(), BuildCompanyInfo.class);
                        CompanyInfoDialog companyInfoDialog = new CompanyInfoDialog(ProjectDetail.this, companyInfo);
                        companyInfoDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(ProjectDetail.this.context, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * 查询用户信息
     */
    private void loadUserInfo(String userId) {
        Api.getUserInfo(userId, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    Log.e("userInfo raw data", response.toString());
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        int info = Integer.parseInt(response.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(info);
                        ToastUtils.show(ProjectDetail.this.context, errorMessage);
                        if (info == 7 || info == 8) {
                            Intent intent = new Intent(ProjectDetail.this.context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONObject userInfoObj = response.getJSONObject("userInfo");
                        Gson gson = new Gson();
                        userInfo = gson.fromJson(userInfoObj.toString(), People.class);
                        // An empty "userInfo" object still parses with Gson. The length check
                        // keeps an empty dialog from being shown and toasts instead.
                        if (userInfoObj.length() > 0) {
                            UserInfoDialog userInfoDialog = new UserInfoDialog(ProjectDetail.this, userInfo);
                            userInfoDialog.show();
                        } else {
                            Toast.makeText(ProjectDetail.this, "无信息", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Covers a missing STATUS, INFO or "userInfo" key, so the user always gets
                    // feedback for a malformed response.
                    Toast.makeText(ProjectDetail.this, "无信息", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(ProjectDetail.this.context, "网络异常，请检查网络设置");
            }
        });
    }

    private void loadProjectInfo() {
        // Same STATUS/INFO contract as the other loaders. On success it stores projectDetail
        // before calling showDetails, and that order is required because showDetails reads the
        // field.
        LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.e("projectInfo raw data", response.toString());
                try {
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        int info = Integer.parseInt(response.getString("INFO"));
                        String errorMessage = Api.getErrorMessage(info);
                        ToastUtils.show(ProjectDetail.this.context, errorMessage);
                        if (info == 7 || info == 8) {
                            Intent intent = new Intent(ProjectDetail.this.context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONObject projectInfo = response.getJSONObject("projectInfo");
                        Gson gson = new Gson();
                        projectDetail = gson.fromJson(projectInfo.toString(), galrafen.com.blastbigdata.bean.ProjectDetail.class);
                        showDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(ProjectDetail.this.context, "网络异常，请检查网络设置");
            }
        };
        // Uses the project id from the list row. projectDetail is not available yet, because this
        // request is what loads it.
        Api.getProjectInfo(projectListItem.getProjectId(), responseHandler);
    }

    /**
     * Maps the level codes "1" to "5" to grades A, B, C, D-and-below and no level. Null or any
     * other code returns an empty string.
     */
    private String getProjectLevelText(String projectLevel) {
        String projectLevelText = "";
        if ("1".equals(projectLevel)) {
            projectLevelText = "A级爆破作业项目";
        } else if ("2".equals(projectLevel)) {
            projectLevelText = "B级爆破作业项目";
        } else if ("3".equals(projectLevel)) {
            projectLevelText = "C级爆破作业项目";
        } else if ("4".equals(projectLevel)) {
            projectLevelText = "D级及以下爆破作业项目";
        } else if ("5".equals(projectLevel)) {
            projectLevelText = "无级别";
        }
        return projectLevelText;
    }

    /**
     * Expects millisecond epoch strings. Each one is formatted by DateUtil.formatDateTime, split
     * on "-", and rebuilt with 年, 月 and 日 suffixes. The third part is cut to its first two
     * characters, so any time text after the day is dropped. An empty stamp leaves its half blank,
     * so two empty stamps still return the bare "至" separator.
     */
    private String formatTaskDates(String startStamp, String endStamp) {
        String startDate = "";
        if (!"".equals(startStamp)) {
            // Only the empty string is skipped. A null or non-numeric stamp reaches Long.parseLong
            // and throws NumberFormatException.
            String[] dateStr = DateUtil.formatDateTime(new Date(Long.parseLong(startStamp))).split("-");
            startDate = dateStr[0] + "年" + dateStr[1] + "月" + dateStr[2].substring(0, 2) + "日";
        }
        String endDate = "";
        if (!"".equals(endStamp)) {
            String[] dateStr = DateUtil.formatDateTime(new Date(Long.parseLong(endStamp))).split("-");
            endDate = dateStr[0] + "年" + dateStr[1] + "月" + dateStr[2].substring(0, 2) + "日";
        }

        return startDate + "  至  " + endDate;
    }

    @Override
    protected String getTitleText() {
        // Title text for this screen.
        return "项目详情";
    }
}
