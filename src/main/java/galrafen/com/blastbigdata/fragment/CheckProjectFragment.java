/*
 * Presents a blasting-site safety checklist: the user picks a company, then one of its projects,
 * answers nine normal/abnormal radio questions, and submits the answers with an optional free-text
 * result. Company and project lists come from Api calls whose LoadingResponseHandler callbacks
 * parse the JSON with Gson and post a message to messageHandler. messageHandler rebuilds the
 * drop-down ListViews and preselects an entry. A company load chains a project load for the chosen
 * companyId, and a non-empty projectId is required before submission. In each of the three request
 * handlers, a failed response whose INFO is 7 or 8 opens LoginActivity and logs the session out.
 */
package galrafen.com.blastbigdata.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.adapter.CompanyAdapter;
import galrafen.com.blastbigdata.adapter.province.ProjectSelectAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Company;
import galrafen.com.blastbigdata.bean.ProjectInfo;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClickableRelativeLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目检查记录提交页面
 */

public class CheckProjectFragment extends Fragment {
    /**
     * Created in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Captured in onAttach; used for toasts, response handlers and the ListViews built in
     * messageHandler.
     */
    private Context context;
    /**
     * Rebuilt on every tap of the company selector; kept so that an item click can dismiss it.
     */
    private PopupWindow companyPopup;
    private PopupWindow projectPopup;
    /**
     * Replaced as a whole by each successful company response; the preselection and item clicks
     * index into it.
     */
    private ArrayList<Company> companies;
    private ArrayList<ProjectInfo> projects;
    private CompanyAdapter companyAdapter;
    private ProjectSelectAdapter projectAdapter;
    /**
     * Built only in messageHandler case 0, so it is null until the first successful company
     * response.
     */
    private ListView companyListView;
    private ListView projectListView;
    /**
     * Set from the company list once it loads (the earlier pick if still listed, else the first
     * company), or to a tapped entry; null until then.
     */
    private String companyId;
    /**
     * Null or empty means no project is chosen, and onClick then refuses to submit.
     */
    private String projectId;
    @BindView(R.id.et_company)
    EditText company;
    @BindView(R.id.et_store)
    EditText store;
    @BindView(R.id.rl_select_company)
    ClickableRelativeLayout selectCompany;
    @BindView(R.id.rl_select_store)
    ClickableRelativeLayout selectStore;
    @BindView(R.id.other_result)
    EditText other_result;
    @BindView(R.id.radio_group_1)
    RadioGroup myRadioGroup1;
    /**
     * Holds 0 for normal or 1 for abnormal; the radioStatus fields are written only in onClick,
     * just before the request is sent.
     */
    private int radioStatus1;
    @BindView(R.id.radio_group_2)
    RadioGroup myRadioGroup2;
    private int radioStatus2;
    @BindView(R.id.radio_group_3)
    RadioGroup myRadioGroup3;
    private int radioStatus3;
    @BindView(R.id.radio_group_5)
    RadioGroup myRadioGroup5;
    private int radioStatus5;
    @BindView(R.id.radio_group_6)
    RadioGroup myRadioGroup6;
    private int radioStatus6;
    @BindView(R.id.radio_group_7)
    RadioGroup myRadioGroup7;
    private int radioStatus7;
    @BindView(R.id.radio_group_8)
    RadioGroup myRadioGroup8;
    private int radioStatus8;
    @BindView(R.id.radio_group_9)
    RadioGroup myRadioGroup9;
    private int radioStatus9;
    @BindView(R.id.radio_group_10)
    RadioGroup myRadioGroup10;
    private int radioStatus10;

    // 公司列表
    private Type companyListType = new TypeToken<ArrayList<Company>>() {}.getType();
    // 项目列表
    private Type projectListType = new TypeToken<ArrayList<ProjectInfo>>() {}.getType();

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Stored for later use because callbacks and toasts need a Context.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_project_fragment, container, false);
        // Binds the @BindView fields and the @OnClick handler; the bound views cannot be used
        // before this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        // Runs on every onStart, so returning to this screen refetches companies; the chosen
        // company and project are kept while they are still listed.
        super.onStart();
        // The fetch is asynchronous, so bindListeners runs before any company data arrives. The
        // selectors are usable at once, and each onStart replaces the earlier listeners.
        loadCompanies();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is why messageHandler checks company
        // and store before touching them.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_commit)
    void onClick() {
        // projectId can be empty after the company selector is tapped, or after a company whose
        // project list is empty.
        if (projectId == null || projectId.equals("")) {
            ToastUtils.show(context, "请先选择项目");
        } else {

            // An empty text is allowed and is sent as it is.
            final String otherResult = other_result.getText().toString().trim();
            // Each group is checked in order: the normal button maps to 0 and abnormal to 1. No
            // selection (-1) shows that question's toast and returns before any request. Example:
            // group 1 normal and group 2 unanswered gives radioStatus1 = 0, then the group 2
            // toast, and nothing is sent.
            if (myRadioGroup1.getCheckedRadioButtonId() == R.id.radio_normal_1) {
                radioStatus1 = 0;
            }
            else if (myRadioGroup1.getCheckedRadioButtonId() == R.id.radio_abnormal_1) {
                radioStatus1 = 1;
            }
            else if (myRadioGroup1.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择发放炸材时人员到齐情况");
                return;
            }

            if (myRadioGroup2.getCheckedRadioButtonId() == R.id.radio_normal_2) {
                radioStatus2 = 0;
            }
            else if (myRadioGroup2.getCheckedRadioButtonId() == R.id.radio_abnormal_2) {
                radioStatus2 = 1;
            }
            else if (myRadioGroup2.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择安全员监督爆破员领取炸材情况");
                return;
            }

            if (myRadioGroup3.getCheckedRadioButtonId() == R.id.radio_normal_3) {
                radioStatus3 = 0;
            }
            else if (myRadioGroup3.getCheckedRadioButtonId() == R.id.radio_abnormal_3) {
                radioStatus3 = 1;
            }
            else if (myRadioGroup3.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择保管员对炸材的清点、核对情况");
                return;
            }

            if (myRadioGroup5.getCheckedRadioButtonId() == R.id.radio_normal_5) {
                radioStatus5 = 0;
            }
            else if (myRadioGroup5.getCheckedRadioButtonId() == R.id.radio_abnormal_5) {
                radioStatus5 = 1;
            }
            else if (myRadioGroup5.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择工程师、爆破员、安全员均在现场情况");
                return;
            }

            if (myRadioGroup6.getCheckedRadioButtonId() == R.id.radio_normal_6) {
                radioStatus6 = 0;
            }
            else if (myRadioGroup6.getCheckedRadioButtonId() == R.id.radio_abnormal_6) {
                radioStatus6 = 1;
            }
            else if (myRadioGroup6.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择工程师负责现场的安全管理情况");
                return;
            }

            if (myRadioGroup7.getCheckedRadioButtonId() == R.id.radio_normal_7) {
                radioStatus7 = 0;
            }
            else if (myRadioGroup7.getCheckedRadioButtonId() == R.id.radio_abnormal_7) {
                radioStatus7 = 1;
            }
            else if (myRadioGroup7.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择安全员监督爆破员现场作业情况");
                return;
            }

            if (myRadioGroup8.getCheckedRadioButtonId() == R.id.radio_normal_8) {
                radioStatus8 = 0;
            }
            else if (myRadioGroup8.getCheckedRadioButtonId() == R.id.radio_abnormal_8) {
                radioStatus8 = 1;
            }
            else if (myRadioGroup8.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择安全员、爆破员共同核对现场炸材用量情况");
                return;
            }

            if (myRadioGroup9.getCheckedRadioButtonId() == R.id.radio_normal_9) {
                radioStatus9 = 0;
            }
            else if (myRadioGroup9.getCheckedRadioButtonId() == R.id.radio_abnormal_9) {
                radioStatus9 = 1;
            }
            else if (myRadioGroup9.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择起爆后现场剩余炸材的清点、核对情况");
                return;
            }

            if (myRadioGroup10.getCheckedRadioButtonId() == R.id.radio_normal_10) {
                radioStatus10 = 0;
            }
            else if (myRadioGroup10.getCheckedRadioButtonId() == R.id.radio_abnormal_10) {
                radioStatus10 = 1;
            }
            else if (myRadioGroup10.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择剩余炸材的清退确认情况");
                return;
            }

            LoadingResponseHandler handler = new LoadingResponseHandler(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                        // Boolean.parseBoolean is true only for "true" in any letter case, so any
                        // other STATUS value takes the error branch.
                        boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                        if (!status) {
                            int info = Integer.parseInt(response.getString("INFO"));
                            String msg = Api.getErrorMessage(info);
                            ToastUtils.show(context, msg);
                            // 需要重新登录
                            if (info == 7 || info == 8) {
                                // The login screen is started before the session is cleared.
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                SessionManager.getInstance().logout();
                            }
                        } else {
                            ToastUtils.show(context, "提交成功");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    ToastUtils.show(context, "网络已断开，请连接网络！");
                }
            };

            // The nine answers are passed in group order together with the trimmed free text; the
            // result is reported only by toast.
            Api.insertProjectRecord(projectId, radioStatus1, radioStatus2, radioStatus3, radioStatus5, radioStatus6, radioStatus7, radioStatus8, radioStatus9, radioStatus10, otherResult, handler);
        }
    }

    private void bindListeners() {
        // 选取公司
        selectCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup shows whatever ListView the last company response built.
                showCompanyPopup(companyListView);
                // Clears the project text and projectId until a new project list arrives or a
                // project is tapped.
                store.setText("");
                projectId = "";
            }
        });

        // 选取项目
        selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // companyId stays null until the company list has loaded with at least one entry.
                if (!TextUtils.isEmpty(companyId)) {
                    showProjectPopup(projectListView);
                } else {
                    ToastUtils.show(context, "请先选择公司");
                }
            }
        });
    }

    /**
     * 显示公司弹出框
     *
     * @param view ListView
     */
    private void showCompanyPopup(ListView view) {
        // The popup is 10 px narrower than the field and shifted 5 px right, so it is inset by 5
        // px on each side. For example, a 400 px field gives a 390 px popup spanning 5 to 395, and
        // it rises 12 px to overlap the field's bottom edge.
        int popupWidth = company.getWidth() - 10;
        //初始化PopupWindow
        companyPopup = new PopupWindow(companyListView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopopWindow弹出窗体的背景
        companyPopup.setBackgroundDrawable(new BitmapDrawable());
        companyPopup.setFocusable(true);
        //弹出偏移
        companyPopup.showAsDropDown(company, 5, -12);
    }

    /**
     * 显示项目弹出框
     *
     * @param view ListView
     */
    private void showProjectPopup(ListView view) {
        // Uses the same sizing as the company popup, measured against the project field.
        int popupWidth = store.getWidth() - 10;
        //初始化PopupWindow
        projectPopup = new PopupWindow(projectListView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopopWindow弹出窗体的背景
        projectPopup.setBackgroundDrawable(new BitmapDrawable());
        projectPopup.setFocusable(true);
        //弹出偏移
        projectPopup.showAsDropDown(store, 5, -12);
    }

    /**
     * 获取公司下拉列表
     */
    private void loadCompanies() {
        // Each call sends a fresh request, and every successful response rebuilds the company
        // drop-down.
        Api.getCompaniesForSelect(new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        int info = Integer.parseInt(response.getString("INFO"));
                        String msg = Api.getErrorMessage(info);
                        ToastUtils.show(context, msg);
                        // 需要重新登录
                        if (info == 7 || info == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // 获取所有公司信息
                        JSONArray jsonArray = response.getJSONArray("companys");
                        Gson gson = new Gson();
                        // The parsed list replaces companies entirely; any earlier adapter still
                        // points at the old list.
                        companies = gson.fromJson(jsonArray.toString(), companyListType);
                        // The UI work is posted to messageHandler (what = 0) instead of being done
                        // here.
                        messageHandler.sendMessage(messageHandler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                ToastUtils.show(context, "网络已断开，请连接网络！");
            }
        });
    }

    /**
     * 获取项目下拉列表
     */
    private void loadProjects() {
        // Each response replaces projects and reselects a project through message 1.
        LoadingResponseHandler handler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        int info = Integer.parseInt(response.getString("INFO"));
                        String msg = Api.getErrorMessage(info);
                        ToastUtils.show(context, msg);
                        // 需要重新登录
                        if (info == 7 || info == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // 获取所有项目信息
                        JSONArray jsonArray = response.getJSONArray("projects");
                        Gson gson = new Gson();
                        projects = gson.fromJson(jsonArray.toString(), projectListType);
                        messageHandler.sendMessage(messageHandler.obtainMessage(1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                // Unlike the other requests, a failed project load shows no network toast; only
                // the base handler's failure handling runs.
                super.onFailure(statusCode, headers, throwable, response);
            }
        };
        // Filters by the current companyId, so the caller must set companyId before calling.
        Api.getProjectsForSelect("", companyId, handler);
    }

    /**
     * Created with no explicit Looper, so it runs on the looper of the thread that constructed the
     * fragment. what = 0 rebuilds the company list and what = 1 rebuilds the project list, each as
     * a new ListView, so only popups opened afterwards show the new data.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    companyListView = new ListView(context);
                    //设置ListView的背景图片
                    companyListView.setBackgroundResource(R.drawable.listview_background);
                    companyListView.setDivider(null);
                    companyListView.setDividerHeight(0);
                    companyAdapter = new CompanyAdapter(context, companies);
                    companyListView.setAdapter(companyAdapter);
                    // Preselects the chosen company, or the first one if it is not listed, and
                    // chains a project load. An empty list leaves companyId unchanged and loads no
                    // projects.
                    if (companies.size() > 0 && company != null) {
                        // indexOfCompany falls back to 0. On the first load companyId is null, so
                        // the first company is chosen; on a reload the earlier pick stays if its
                        // org id is still listed.
                        int selected = indexOfCompany(companyId);
                        company.setText(companies.get(selected).getCompany_name());
                        companyId = companies.get(selected).getOrg_id();
                        // Chains the project load so that the project field follows the
                        // preselected company.
                        loadProjects();
                    }
                    companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // i indexes the same companies list that the adapter was built from.
                            String companyName = companies.get(i).getCompany_name();
                            company.setText(companyName);
                            companyId = companies.get(i).getOrg_id();
                            loadProjects();
                            // companyPopup is set here because the list is only reachable through
                            // a popup shown by showCompanyPopup.
                            companyPopup.dismiss();
                        }
                    });
                    break;
                case 1:
                    // The view may already be destroyed when the response arrives; store is then
                    // null and the rebuild is skipped.
                    if (store == null) break;
                    projectListView = new ListView(context);
                    //设置ListView的背景图片
                    projectListView.setBackgroundResource(R.drawable.listview_background);
                    projectListView.setDivider(null);
                    projectListView.setDividerHeight(0);
                    projectAdapter = new ProjectSelectAdapter(context, projects);
                    projectAdapter.notifyDataSetChanged();
                    projectListView.setAdapter(projectAdapter);
                    // On an empty list, projectId and the project field stay cleared.
                    if (!projects.isEmpty()) {
                        // After a company change projectId is "", which matches no entry, so index
                        // 0 and the first project are chosen. If the same company reloads, the
                        // earlier project is kept while it is still listed.
                        int selected = indexOfProject(projectId);
                        store.setText(projects.get(selected).getProject_name());
                        projectId = projects.get(selected).getProject_id();
                    } else {
                        store.setText("");
                        projectId = "";
                        ToastUtils.show(context, "项目列表为空");
                    }
                    projectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // i indexes the projects list the adapter was built from; choosing an
                            // item sets both the text and projectId.
                            String projectName = projects.get(i).getProject_name();
                            store.setText(projectName);
                            projectId = projects.get(i).getProject_id();
                            projectPopup.dismiss();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Linear scan using TextUtils.equals, which accepts null on either side. A null id matches
     * only an entry whose org id is also null. Any miss returns 0, so callers must ensure the list
     * is non-empty.
     */
    private int indexOfCompany(String id) {
        for (int i = 0; i < companies.size(); i++) {
            if (TextUtils.equals(id, companies.get(i).getOrg_id())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same rule as indexOfCompany: first match by project id, otherwise 0. The caller checks that
     * projects is non-empty first.
     */
    private int indexOfProject(String id) {
        for (int i = 0; i < projects.size(); i++) {
            if (TextUtils.equals(id, projects.get(i).getProject_id())) {
                return i;
            }
        }
        return 0;
    }
}
