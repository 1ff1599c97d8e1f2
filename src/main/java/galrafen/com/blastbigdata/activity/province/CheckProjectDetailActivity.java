/*
 * Shows the inspection records of one project within a company and area, filtered by month and
 * check result. onCreate reads companyId and areaId, then sets the defaults: first radio button
 * and current month. It wires the controls and requests the project list. When the projects arrive
 * (message 1), a dropdown ListView is built and the first project is preselected. Query checks
 * that a project is chosen and the month is not in the future, then requests the records. The
 * records fill the count labels and reach the list through message 2. projectId, checkResult and
 * inspections are shared between the listeners and the callbacks.
 */
package galrafen.com.blastbigdata.activity.province;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.adapter.ProjectInspectionDetailAdapter;
import galrafen.com.blastbigdata.adapter.ProjectListAdapter;
import galrafen.com.blastbigdata.bean.ProjectMsg;
import galrafen.com.blastbigdata.bean.ProjectInfo;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.mytime.DateFormatUtil;
import galrafen.com.blastbigdata.widget.mytime.MonthPickerView;
import galrafen.com.blastbigdata.widget.mytime.TimePickerConfig;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckProjectDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.page_store_company_detail;
    }

    @BindView(R.id.txt_project)
    TextView txt_project;
    @BindView(R.id.rl_select_store)
    RelativeLayout selectStore;
    @BindView(R.id.query)
    Button query;
    @BindView(R.id.reset)
    Button reset;
    @BindView(R.id.ll_txt)
    LinearLayout ll_txt;
    @BindView(R.id.txt_right)
    TextView txt_right;
    @BindView(R.id.txt_unright)
    TextView txt_unright;
    @BindView(R.id.txt_uncheck)
    TextView txt_uncheck;
    @BindView(R.id.page_list)
    ListView mList;
    @BindView(R.id.et_store)
    EditText store;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_right)
    RadioButton rb_right;
    @BindView(R.id.rb_unright)
    RadioButton rb_unright;
    @BindView(R.id.rb_uncheck)
    RadioButton rb_uncheck;

    private String projectId;
    /**
     * The empty default is replaced in onCreate by the intent's value.
     */
    private String companyId = "";
    /**
     * Used only to turn the month field's text back into a Calendar when the picker opens.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
    private String areaId;
    /**
     * This starts as an empty list, so Reset can check its size before any query. loadInspections
     * replaces it with each parsed result.
     */
    private ArrayList<ProjectMsg> inspections = new ArrayList<ProjectMsg>();
    private ArrayList<ProjectInfo> projectList;
    private Type inspectionListType = new TypeToken<ArrayList<ProjectMsg>>() {
    }.getType();
    private Type projectListType = new TypeToken<ArrayList<ProjectInfo>>() {
    }.getType();
    private ProjectInspectionDetailAdapter inspectionAdapter;
    private PopupWindow popupWindow;
    private ProjectListAdapter projectListAdapter;
    private ListView projectListView;
    /**
     * Holds 0, 1 or -1 according to the checked radio button and is sent unchanged with each
     * record request.
     */
    private int checkResult ;
    @BindView(R.id.date_time)
    EditText dateTime;
    private MonthPickerView timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getExtras();
        companyId = data.getString("companyId");
        areaId = data.getString("areaId");
        initViews();
        bindListeners();
        // Projects load last, so projectListView stays null until message 1 has been handled.
        loadProjects();
    }

    private void bindListeners() {
        selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the dropdown shows whichever list view
                // message 1 built most recently.
                showProjectDropdown(projectListView);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // projectId is set only by preselecting the first project or by a dropdown pick,
                // so an empty project list keeps Query blocked here.
                if(!TextUtils.isEmpty(projectId)){
                    String title = currentMonthText();
                    String timeStr = dateTime.getText().toString();
                    //比较日期的大小
                    boolean compare = DateUtil.isMonthOnOrBefore(timeStr,title);
                    //日期过滤条件为不能大于当前系统的月份
                    if (compare) {
                        //重新刷新
                        loadInspections();
                    } else {
                        ToastUtils.show(context, "不能查询该月份");
                    }
                }else{
                    ToastUtils.show(context,"请先选择库房");
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset acts only when records are showing. It hides the count row and empties the
                // list that was handed to the adapter.
                if (inspections.size() != 0) {
                    ll_txt.setVisibility(View.GONE);
                    inspections.clear();
                    inspectionAdapter.notifyDataSetChanged();
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group's checked id equals checkedId here, and any id not among the three
                // buttons leaves checkResult unchanged.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_right:
                        checkResult = 0;
                        break;
                    case R.id.rb_unright:
                        checkResult = 1;
                        break;
                    case R.id.rb_uncheck:
                        checkResult = -1;
                        break;
                }
            }
        });
    }

    // 返回当前年月，格式为 yyyy-MM
    public static String currentMonthText() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);           //获取年份
        // Calendar.MONTH counts from 0, so a raw value of 2 becomes 3.
        int month = ca.get(Calendar.MONTH) + 1;         //获取月份
        String title = "";
        // Single-digit months are zero-padded, so month 3 gives "<year>-03", which matches the
        // yyyy-MM text in the date field and can be compared with it.
        if (month < 10) {
            title = year + "-0" + month;
        } else {
            title = year + "-" + month;

        }
        return title;
    }

    private void initViews() {
        txt_project.setText("工程：");
        // The button is checked before bindListeners attaches the change listener, so checkResult
        // is set by hand to match.
        rb_right.setChecked(true);
        checkResult=0;
        // The default text uses yyyy-MM because loadInspections later splits it on "-" into year
        // and month.
        String times = new SimpleDateFormat("yyyy-MM").format(new Date());
        dateTime.setText(times);
        dateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTime.setFocusable(true);
                showDatePicker();

            }
        });
    }

    public void showDatePicker() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_timeym_picker, null);
        TimePickerConfig pickerConfig = new TimePickerConfig(this);
        timePicker = new MonthPickerView(dialogView, false);
        // The picker takes its screen height from TimePickerConfig before it is initialised.
        timePicker.screenHeight = pickerConfig.getHeight();
        //设置日期
        String datestr = dateTime.getText().toString();
        Calendar chooseTime = Calendar.getInstance();
        // Only text that is a valid yyyy-MM date is parsed. Otherwise the picker opens at the
        // current month.
        if (DateFormatUtil.isValidDate(datestr, "yyyy-MM")) {
            Date day = null;
            try {
                day = dateFormat.parse(datestr);
                chooseTime.setTime(day);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        int year = chooseTime.get(Calendar.YEAR);
        // The zero-based month is passed as it is, so initDateTimePicker receives the same
        // numbering Calendar uses.
        int month = chooseTime.get(Calendar.MONTH);

        timePicker.initDateTimePicker(year, month);
        new AlertDialog.Builder(context)
                .setTitle("选择时间")
                .setView(dialogView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The picker's text replaces the field, and Query later splits it on "-"
                        // into year and month.
                        dateTime.setText(timePicker.getTime());

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel leaves the field's text as it was.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();

    }

    private void showProjectDropdown(ListView projectListView) {
        //创建一个PopuWidow对象
        popupWindow = new PopupWindow(projectListView, store.getWidth() - 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        //使其聚集
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(store, 5, -12);
    }

    private void loadProjects() {
        LoadingResponseHandler projectsHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        int errCode = Integer.parseInt(response.getString("INFO"));
                        String errMsg = Api.getErrorMessage(errCode);
                        ToastUtils.show(context, errMsg);
                        if (errCode == 7 || errCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray projectsArray = response.getJSONArray("projects");
                        Gson gson = new Gson();
                        projectList = gson.fromJson(projectsArray.toString(), projectListType);
                        // Message 1 hands the parsed projects to the main-thread handler, which
                        // builds the dropdown.
                        handler.sendMessage(handler.obtainMessage(1));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed project request shows nothing beyond what the base handler does, and the
            // dropdown is never built.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
            }
        };
        // Projects are filtered by the area and company received in onCreate.
        Api.getProjectsForSelect(areaId, companyId, projectsHandler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each project reply builds a fresh ListView, and the dropdown listener picks
                    // it up through the field.
                    projectListView = new ListView(context);
                    projectListView.setBackgroundResource(R.drawable.listview_background);
                    projectListView.setDivider(null);
                    projectListView.setDividerHeight(0);
                    projectListAdapter = new ProjectListAdapter(context, projectList);
                    projectListAdapter.notifyDataSetChanged();
                    projectListView.setAdapter(projectListAdapter);
                    // Preselecting the first project lets Query run without opening the dropdown.
                    // An empty list leaves projectId unset.
                    if (!projectList.isEmpty()) {
                        store.setText(projectList.get(0).getProject_name());
                        projectId = projectList.get(0).getProject_id();
                    } else {
                        ToastUtils.show(context, "库房列表为空");
                    }
                    projectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Click positions index projectList directly, because the adapter was
                            // built from that same list.
                            String store_name = projectList.get(position).getProject_name();
                            store.setText(store_name);
                            projectId = projectList.get(position).getProject_id();
                            // Items can only be clicked while the popup is showing, so popupWindow
                            // is already set here.
                            popupWindow.dismiss();
                        }
                    });
                    break;
                case 2:
                    // Each query gets a new adapter over the newly parsed list, which Reset can
                    // later clear.
                    inspectionAdapter = new ProjectInspectionDetailAdapter(context, inspections);
                    mList.setAdapter(inspectionAdapter);
                    break;
            }
        }

        ;
    };

    private void loadInspections() {
        LoadingResponseHandler loadingResponseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        int errCode = Integer.parseInt(response.getString("INFO"));
                        String errMsg = Api.getErrorMessage(errCode);
                        ToastUtils.show(context, errMsg);
                        if (errCode == 7 || errCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();

                        }
                    } else {
                        JSONArray inspectionsArray = response.getJSONArray("inspections");
                        Gson gson = new Gson();
                        // The field is replaced rather than filled, so the old list is dropped
                        // along with any adapter still using it.
                        inspections = gson.fromJson(inspectionsArray.toString(), inspectionListType);
                        ll_txt.setVisibility(View.VISIBLE);
                        // optString returns "" for a missing key, so a reply without "pass" shows
                        // a count of 0. The same holds for "NG" and "noCheck" below.
                        if (!TextUtils.isEmpty(response.optString("pass"))) {
                            txt_right.setText("合格" + response.optString("pass") + "件");
                        } else {
                            txt_right.setText("合格" + 0 + "件");
                        }
                        if (!TextUtils.isEmpty(response.optString("NG"))) {
                            txt_unright.setText("不合格" + response.optString("NG") + "件");
                        } else {
                            txt_unright.setText("不合格" + 0 + "件");
                        }

                        if (!TextUtils.isEmpty(response.optString("noCheck"))) {
                            txt_uncheck.setText("未检查" + response.optString("noCheck") + "件");
                        } else {
                            txt_uncheck.setText("未检查" + 0 + "件");
                        }
                        // Message 2 attaches the new records to mList on the main thread.
                        handler.sendMessage(handler.obtainMessage(2));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                // Unlike the project request, a failed record request shows a disconnected-network
                // toast.
                ToastUtils.show(context, "网络已断开，请连接网络！");
            }
        };

        // With limit 2, "<year>-07" splits into "<year>" and "07". The month keeps its leading
        // zero, and the text must contain "-" for dateStr[1] to exist.
        String[] dateStr = dateTime.getText().toString().split("-", 2);
        String year=dateStr[0];
        String month=dateStr[1];
        Api.getProjectInspectionRecords(projectId, companyId, checkResult,year,month, loadingResponseHandler);
    }

    @Override
    protected String getTitleText() {
       return "工程详情";
    }
}
