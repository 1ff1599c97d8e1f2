/*
 * Lets the user pick a company, then one of its projects, and a date range, and lists the site
 * inspections the server returns for them. Three requests run in a chain: companies for the area
 * passed in the launching intent, then projects for the chosen company, then inspections when
 * Query is pressed. Each success callback parses its JSON array with Gson into a field and posts a
 * Handler message whose case (0, 1 or 2) builds the matching list view or adapter. The selected
 * org and project ids link the steps: a project cannot be picked before a company, nor a query run
 * before a project.
 */
package galrafen.com.blastbigdata.activity.province;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.adapter.CompanyAdapter;
import galrafen.com.blastbigdata.adapter.province.ProjectInspectionDetailAdapter;
import galrafen.com.blastbigdata.adapter.province.ProjectSelectAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Company;
import galrafen.com.blastbigdata.bean.ProjectMsg;
import galrafen.com.blastbigdata.bean.ProjectInfo;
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

public class ProjectCheckList extends BaseActivity {

    @BindView(R.id.et_company)
    EditText company;

    @BindView(R.id.rl_select_company)
    RelativeLayout selectCompany;

    @BindView(R.id.et_store)
    EditText store;

    @BindView(R.id.rl_select_store)
    RelativeLayout selectStore;

    @BindView(R.id.date_time)
    EditText dateTime;

    @BindView(R.id.date_time2)
    EditText dateTime2;

    @BindView(R.id.query)
    Button query;

    @BindView(R.id.reset)
    Button reset;

    @BindView(R.id.page_list)
    ListView mList;

    /**
     * Area id read from the launching intent in onCreate; it stays empty when the extra is absent
     * and is sent as is to the company request.
     */
    private String areaId = "";
    private PopupWindow storePopup;
    private PopupWindow companyPopup;
    private ListView storeListView;
    private ListView companyListView;
    private ArrayList<ProjectInfo> projects;
    private ArrayList<Company> companies;
    private ProjectSelectAdapter projectAdapter;
    private CompanyAdapter companyAdapter;
    /**
     * Org id of the chosen company; empty until case 0 of the handler selects one, and the project
     * popup refuses to open while it is empty.
     */
    private String selectedOrgId = "";
    /**
     * Project id used by the inspection query; empty means no project, which blocks Query. Case 1
     * sets it to the first project or clears it when the list is empty.
     */
    private String selectedProjectId = "";
    /**
     * Full date-time pattern that both pickers use to parse the current field text back into a
     * Calendar.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private MonthPickerView timePicker;
    /**
     * Starts empty so Reset can test its size before any query; each successful query replaces it
     * with a new list from Gson.
     */
    private ArrayList<ProjectMsg> inspections = new ArrayList<>();
    private ProjectInspectionDetailAdapter inspectionAdapter;
    /**
     * Gson needs these generic list types, since a plain class literal cannot carry the element
     * type of an ArrayList.
     */
    private Type inspectionType = new TypeToken<ArrayList<ProjectMsg>>() {
    }.getType();
    private Type companyType = new TypeToken<ArrayList<Company>>() {
    }.getType();
    private Type projectType = new TypeToken<ArrayList<ProjectInfo>>() {
    }.getType();

    @Override
    public int getLayoutId() {
        return R.layout.province_project_check_list;
    }

    @Override
    protected String getTitleText() {
        return "现场检查情况";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry an extras bundle; a missing areaId key falls back to an
        // empty string.
        areaId = getIntent().getExtras().getString("areaId", "");
        // The date fields get today's date first, then the company request starts the
        // company-to-project chain, and the click listeners are attached last.
        initDateTimes();
        loadCompanies();
        initListeners();
    }

    private void initListeners() {
        selectCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup wraps companyListView, which exists only after case 0 of the handler
                // has run for a successful company request.
                showCompanyPopup(companyListView);
                // Clears the project text and id because picking a company reloads the project
                // list for that company.
                store.setText("");
                selectedProjectId = "";
            }
        });

        selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedOrgId stays empty until a company is chosen, so the project popup cannot
                // open before projects for some company have been requested.
                if (!"".equals(selectedOrgId)) {
                    showStorePopup(storeListView);
                } else {
                    ToastUtils.show(context, "请先选择公司");
                }
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(selectedProjectId)) {
                    ToastUtils.show(context, "请先选择项目");
                } else {
                    // Both fields hold text from initDateTimes or from the pickers; the query runs
                    // only when the start day is not after the end day, so an equal start and end
                    // day passes.
                    if (DateUtil.isDayOnOrBefore(dateTime.getText().toString(), dateTime2.getText().toString())) {
                        loadInspections();
                    } else {
                        ToastUtils.show(context, "结束日期不能早于起始日期");
                    }
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when no results are shown; otherwise the list is emptied and the
                // adapter is told to redraw, leaving the company, project and dates as they were.
                if (inspections.size() != 0) {
                    inspections.clear();
                    inspectionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initDateTimes() {
        // Both fields start on today's date in yyyy-MM-dd form, so start and end are equal until a
        // picker changes one.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(new Date());
        dateTime.setText(time);
        dateTime2.setText(time);
        dateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateTime.setFocusable(true);
                showStartTimePicker();
            }
        });
        dateTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateTime2.setFocusable(true);
                showEndTimePicker();
            }
        });

    }

    private void showCompanyPopup(ListView listView) {
        // Width is the company field's width minus 10, and the x offset of 5 leaves 5 pixels on
        // each side so the drop-down sits centred under the field; the y offset of -12 pulls it up
        // over the field's lower edge.
        companyPopup = new PopupWindow(companyListView, company.getWidth() - 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable lets a touch outside the popup or the Back
        // key dismiss it.
        companyPopup.setBackgroundDrawable(new BitmapDrawable());
        companyPopup.setFocusable(true);
        companyPopup.showAsDropDown(company, 5, -12);
    }

    private void showStorePopup(ListView listView) {
        // Same sizing and placement as the company popup, anchored to the project field and
        // wrapping storeListView from case 1 of the handler.
        storePopup = new PopupWindow(storeListView, store.getWidth() - 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        storePopup.setBackgroundDrawable(new BitmapDrawable());
        storePopup.setFocusable(true);
        storePopup.showAsDropDown(store, 5, -12);
    }

    /**
     * Created on the activity's thread, so messages posted from the response callbacks are handled
     * there; each case builds views or an adapter for data that a callback has just stored in a
     * field.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Case 0, companies arrived: a new ListView replaces any earlier one, so the
                    // company popup shows the latest list.
                    companyListView = new ListView(context);
                    companyListView.setBackgroundResource(R.drawable.listview_background);
                    companyListView.setDivider(null);
                    companyListView.setDividerHeight(0);
                    companyAdapter = new CompanyAdapter(context, companies);
                    companyListView.setAdapter(companyAdapter);
                    // The first company is selected automatically and its projects requested,
                    // which in turn selects its first project in case 1; an empty list leaves the
                    // previous org id in place.
                    if (companies.size() > 0) {
                        company.setText(companies.get(0).getCompany_name());
                        selectedOrgId = companies.get(0).getOrg_id();
                        loadProjects();
                    } else {
                        ToastUtils.show(context, "公司列表为空");
                    }
                    companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String s = companies.get(position).getCompany_name();
                            company.setText(s);
                            // Picking a company starts a new project request; the project field
                            // was already cleared when the popup opened.
                            selectedOrgId = companies.get(position).getOrg_id();
                            loadProjects();
                            companyPopup.dismiss();
                        }
                    });
                    break;
                case 1:
                    // Case 1, projects for the selected company arrived; like case 0 it builds a
                    // new list view on every response.
                    storeListView = new ListView(context);
                    storeListView.setBackgroundResource(R.drawable.listview_background);
                    storeListView.setDivider(null);
                    storeListView.setDividerHeight(0);
                    projectAdapter = new ProjectSelectAdapter(context, projects);
                    projectAdapter.notifyDataSetChanged();
                    storeListView.setAdapter(projectAdapter);
                    // On an empty list, selectedProjectId is cleared and the project text keeps
                    // its previous value.
                    if (!projects.isEmpty()) {
                        store.setText(projects.get(0).getProject_name());
                        selectedProjectId = projects.get(0).getProject_id();
                    } else {
                        selectedProjectId = "";
                        ToastUtils.show(context, "项目列表为空");
                    }
                    // Selecting a project only updates the field and the id; nothing is fetched
                    // until Query is pressed.
                    storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String s = projects.get(position).getProject_name();
                            store.setText(s);
                            selectedProjectId = projects.get(position).getProject_id();
                            storePopup.dismiss();
                        }
                    });
                    break;
                case 2:
                    // Case 2: a new adapter is built over the freshly parsed inspections and set
                    // on the result list.
                    inspectionAdapter = new ProjectInspectionDetailAdapter(context, inspections);
                    mList.setAdapter(inspectionAdapter);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取公司列表
     */
    private void loadCompanies() {
        LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // STATUS is read as text and parsed as a boolean, so anything other than
                    // "true" (ignoring case) counts as failure; INFO then holds a numeric code
                    // that Api.getErrorMessage turns into the toast text.
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        int code = Integer.parseInt(response.getString("INFO"));
                        String msg = Api.getErrorMessage(code);
                        ToastUtils.show(context, msg);
                        // For codes 7 and 8 the user is sent to the login screen and the session
                        // is ended; the other two requests handle these codes the same way.
                        if (code == 7 || code == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray jsonArray = response.getJSONArray("companys");
                        Gson gson = new Gson();
                        // Only on success is the field replaced and message 0 posted; a
                        // JSONException from a missing key is printed and leaves the screen as it
                        // was.
                        companies = gson.fromJson(jsonArray.toString(), companyType);
                        handler.sendMessage(handler.obtainMessage(0));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(context, "网络已断开，请连接网络！");
            }
        };
        Api.getCompaniesByArea(areaId, responseHandler);
    }

    /**
     * 根据公司获取项目
     */
    private void loadProjects() {
        LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        int code = Integer.parseInt(response.getString("INFO"));
                        String msg = Api.getErrorMessage(code);
                        ToastUtils.show(context, msg);
                        if (code == 7 || code == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray jsonArray = response.getJSONArray("projects");
                        Gson gson = new Gson();
                        // Replaces the project list; case 1 then rebuilds the project list view
                        // over it.
                        projects = gson.fromJson(jsonArray.toString(), projectType);
                        handler.sendMessage(handler.obtainMessage(1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        };
        Api.getProjectsForSelect("", selectedOrgId, responseHandler);
    }

    /**
     * 根据项目id、时间区间获取检查信息列表
     */
    private void loadInspections() {
        LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                        int code = Integer.parseInt(response.getString("INFO"));
                        String msg = Api.getErrorMessage(code);
                        ToastUtils.show(context, msg);
                        if (code == 7 || code == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray jsonArray = response.getJSONArray("inspections");
                        Gson gson = new Gson();
                        // Each successful query swaps in a new list from Gson, and case 2 pairs it
                        // with a new adapter.
                        inspections = gson.fromJson(jsonArray.toString(), inspectionType);
                        handler.sendMessage(handler.obtainMessage(2));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.show(context, "网络已断开，请连接网络！");
            }
        };
        // The date range is sent exactly as the text shown in the two fields, after the Query
        // listener has checked their order.
        Api.getProjectInspectionDetails(selectedProjectId, dateTime.getText().toString(), dateTime2.getText().toString(), responseHandler);
    }

    /**
     * Builds a month picker inside an inflated layout, seeds it from the start field, and writes
     * the chosen time back only on OK; Cancel leaves the field unchanged.
     */
    public void showStartTimePicker() {
        LayoutInflater mInflater = LayoutInflater.from(ProjectCheckList.this);
        View myLoginView = mInflater.inflate(R.layout.timepicker, null);
        TimePickerConfig timePickerConfig = new TimePickerConfig(this);
        // timePicker is a field so the OK listener can read the picker that this call created;
        // each call replaces it.
        timePicker = new MonthPickerView(myLoginView, false);
        timePicker.screenHeight = (timePickerConfig.getHeight());
        String text = dateTime.getText().toString();
        // The calendar starts at the current moment and moves only when the field text passes the
        // full date-time check and parses with dateFormat; otherwise, or when parsing throws, the
        // picker opens at the current moment.
        Calendar calendar = Calendar.getInstance();
        if(DateFormatUtil.isValidDate(text,"yyyy-MM-dd HH:mm:ss")){
            try {
                calendar.setTime(dateFormat.parse(text));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is passed as 0.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        timePicker.initDateTimePicker(year, month,day,hour,minute,second);
        new AlertDialog.Builder(ProjectCheckList.this)
                .setTitle("选择时间").setView(myLoginView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The field gets whatever text the picker produces, and the Query listener
                        // later compares it with the other field.
                        dateTime.setText(timePicker.getTime());
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Works like showStartTimePicker but reads and writes the end-date field; it also replaces the
     * shared timePicker field, so OK reads the picker from the most recent dialog.
     */
    public void showEndTimePicker() {
        LayoutInflater mInflater = LayoutInflater.from(ProjectCheckList.this);
        View myLoginView = mInflater.inflate(R.layout.timepicker, null);
        TimePickerConfig timePickerConfig = new TimePickerConfig(this);
        timePicker = new MonthPickerView(myLoginView, false);
        timePicker.screenHeight = (timePickerConfig.getHeight());
        String text = dateTime2.getText().toString();
        Calendar calendar = Calendar.getInstance();
        if(DateFormatUtil.isValidDate(text,"yyyy-MM-dd HH:mm:ss")){
            try {
                calendar.setTime(dateFormat.parse(text));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        timePicker.initDateTimePicker(year, month,day,hour,minute,second);
        new AlertDialog.Builder(ProjectCheckList.this)
                .setTitle("选择时间").setView(myLoginView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dateTime2.setText(timePicker.getTime());
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
}
