/*
 * Shows a project checklist form: the user picks a company, then one of its projects, from
 * drop-down lists and answers nine normal-or-abnormal radio questions before submitting. Each
 * onStart fetches the companies; a success stores them and posts message 0 to the handler, which
 * builds the company list, preselects a company and fetches its projects, whose success posts
 * message 1 to build the project list. The two popups show those list views, and their item clicks
 * write the chosen org id and project id into shared fields. Submitting sends projectId, the nine
 * answers and a free-text note through Api.insertProjectRecord.
 */
package galrafen.com.blastbigdata.fragment.police;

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
import android.widget.LinearLayout;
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

public class CheckProjectFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Set in onAttach and used for adapters, list views, toasts and response handlers, so it has
     * to be set before onStart loads data.
     */
    private Context context;
    @BindView(R.id.et_company)
    EditText company;
    /**
     * Replaced on each successful company fetch; the handler and the company item click read it by
     * position.
     */
    private ArrayList<Company> companies;
    private ListView companyListView;
    private CompanyAdapter companyAdapter;
    /**
     * Org id of the chosen company; it starts null, so the first load falls back to index 0 unless
     * some company's id is also null.
     */
    private String selectedOrgId;
    private PopupWindow projectPopup;
    /**
     * Replaced on each successful project fetch for the chosen company.
     */
    private ArrayList<ProjectInfo> projects;
    private ListView projectListView;
    private ProjectSelectAdapter projectAdapter;
    @BindView(R.id.radio_group_1)
    RadioGroup myRadioGroup1;
    @BindView(R.id.radio_group_10)
    RadioGroup myRadioGroup10;
    @BindView(R.id.radio_group_2)
    RadioGroup myRadioGroup2;
    @BindView(R.id.radio_group_3)
    RadioGroup myRadioGroup3;
    @BindView(R.id.radio_group_5)
    RadioGroup myRadioGroup5;
    @BindView(R.id.radio_group_6)
    RadioGroup myRadioGroup6;
    @BindView(R.id.radio_group_7)
    RadioGroup myRadioGroup7;
    @BindView(R.id.radio_group_8)
    RadioGroup myRadioGroup8;
    @BindView(R.id.radio_group_9)
    RadioGroup myRadioGroup9;
    /**
     * Each radioStatusN holds 0 for the normal button and 1 for the abnormal button of group N;
     * onClick sets them just before submitting.
     */
    private int radioStatus1;
    @BindView(R.id.other_result)
    EditText other_result;
    private int radioStatus2;
    private int radioStatus3;
    private int radioStatus5;
    private int radioStatus6;
    @BindView(R.id.rl_select_company)
    ClickableRelativeLayout selectCompany;
    @BindView(R.id.rl_select_store)
    ClickableRelativeLayout selectStore;
    @BindView(R.id.et_store)
    EditText store;
    private int radioStatus7;
    private int radioStatus8;
    private int radioStatus9;
    private int radioStatus10;

    /**
     * A new PopupWindow is created on every open; the company item click dismisses the latest one.
     */
    private PopupWindow companyPopup;

    /**
     * These anonymous TypeToken subclasses keep the generic list type that erasure would drop.
     * Without them Gson could not build ArrayList<Company> or ArrayList<ProjectInfo>.
     */
    private Type companyListType = new TypeToken<ArrayList<Company>>() {
    }.getType();
    private Type projectListType = new TypeToken<ArrayList<ProjectInfo>>() {
    }.getType();

    /**
     * Empty means no project chosen, which onClick rejects; it is cleared when the company list
     * opens and refilled from the project list.
     */
    private String projectId = "";

    /**
     * Built with the no-argument constructor, it runs on the looper of the thread that creates the
     * fragment, so the list work below happens on that thread; what 0 follows a company fetch,
     * what 1 a project fetch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The bound field is null once the views are unbound, and the message is then
                    // ignored.
                    if (company == null) break;
                    // A fresh ListView and adapter replace the previous ones on every fetch, so a
                    // popup opened afterwards shows the new list.
                    companyListView = new ListView(context);
                    companyListView.setBackgroundResource(R.drawable.listview_background);
                    companyListView.setDivider(null);
                    companyListView.setDividerHeight(0);

                    companyAdapter = new CompanyAdapter(context, companies);
                    companyListView.setAdapter(companyAdapter);

                    // Preselects the chosen company, or the first if it is not listed, and fetches
                    // its projects. With an empty list only a toast is shown, and the selection is
                    // left unchanged.
                    if (companies.size() > 0) {
                        // Example: org ids a, b, c with selectedOrgId b give index 1; with z the
                        // first company, a, is chosen.
                        int selected = indexOfCompany(selectedOrgId);
                        company.setText(companies.get(selected).getCompany_name());
                        selectedOrgId = companies.get(selected).getOrg_id();
                        // loadProjects reads the just-updated selectedOrgId, so the projects
                        // fetched belong to the preselected company.
                        loadProjects();
                    } else {
                        ToastUtils.show(context, "公司列表为空");
                    }

                    // Picking a company sets its name and org id, fetches its projects and closes
                    // the popup; the project text was already cleared when the list opened.
                    companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String company_name = companies.get(position).getCompany_name();
                            company.setText(company_name);
                            selectedOrgId = companies.get(position).getOrg_id();
                            loadProjects();
                            companyPopup.dismiss();
                        }
                    });
                    break;
                case 1:
                    projectListView = new ListView(context);
                    projectListView.setBackgroundResource(R.drawable.listview_background);
                    projectListView.setDivider(null);
                    projectListView.setDividerHeight(0);
                    projectAdapter = new ProjectSelectAdapter(context, projects);
                    projectAdapter.notifyDataSetChanged();
                    projectListView.setAdapter(projectAdapter);

                    // Only a non-empty list preselects a project: the one chosen before if it is
                    // still listed, else the first.
                    if (!projects.isEmpty() && store != null) {
                        // Example: project ids p1, p2 with projectId p2 keep p2; with projectId p3
                        // the first, p1, is chosen.
                        int selected = indexOfProject(projectId);
                        store.setText(projects.get(selected).getProject_name());
                        projectId = projects.get(selected).getProject_id();
                    }

                    // Picking a project only sets its name and id and closes the popup; nothing is
                    // fetched.
                    projectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String project_name = projects.get(position).getProject_name();
                            store.setText(project_name);
                            projectId = projects.get(position).getProject_id();
                            projectPopup.dismiss();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false, since the fragment's host adds the returned view to container itself.
        View view = inflater.inflate(R.layout.police_check_project_fragment, container, false);
        // bind fills the @BindView fields from view and hooks bt_add to onClick; these fields are
        // only valid until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back to the fragment reloads the companies and
        // then the projects; the chosen company and project are kept while they are still listed.
        loadCompanies();
        // Calling this on each onStart replaces the two click listeners rather than adding more,
        // since a view holds one OnClickListener.
        setupListeners();
    }

    @OnClick(R.id.bt_add)
    void onClick() {
        // Nothing is sent without a project; projectId stays empty until the project list
        // preselects one or the user picks one.
        if (projectId.equals("")) {
            ToastUtils.show(context, "请先选择项目");
            return;
        }
        // 第一题
        if (myRadioGroup1.getCheckedRadioButtonId() == R.id.radio_normal_1) {
            radioStatus1 = 0;
        } else if (myRadioGroup1.getCheckedRadioButtonId() == R.id.radio_abnormal_1) {
            radioStatus1 = 1;
        } else if (myRadioGroup1.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择发放炸材时人员到齐情况");
            return;
        }
        // 第二题
        if (myRadioGroup2.getCheckedRadioButtonId() == R.id.radio_normal_2) {
            radioStatus2 = 0;
        } else if (myRadioGroup2.getCheckedRadioButtonId() == R.id.radio_abnormal_2) {
            radioStatus2 = 1;
        } else if (myRadioGroup2.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择安全员监督爆破员领取炸材情况");
            return;
        }
        // 第三题
        if (myRadioGroup3.getCheckedRadioButtonId() == R.id.radio_normal_3) {
            radioStatus3 = 0;
        } else if (myRadioGroup3.getCheckedRadioButtonId() == R.id.radio_abnormal_3) {
            radioStatus3 = 1;
        } else if (myRadioGroup3.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择保管员对炸材的清点、核对情况");
            return;
        }
        // 第四题，没有
        // 第五题
        if (myRadioGroup5.getCheckedRadioButtonId() == R.id.radio_normal_5) {
            radioStatus5 = 0;
        } else if (myRadioGroup5.getCheckedRadioButtonId() == R.id.radio_abnormal_5) {
            radioStatus5 = 1;
        } else if (myRadioGroup5.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择工程师、爆破员、安全员均在现场情况");
            return;
        }
        // 第六题
        if (myRadioGroup6.getCheckedRadioButtonId() == R.id.radio_normal_6) {
            radioStatus6 = 0;
        } else if (myRadioGroup6.getCheckedRadioButtonId() == R.id.radio_abnormal_6) {
            radioStatus6 = 1;
        } else if (myRadioGroup6.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择工程师负责现场的安全管理情况");
            return;
        }
        // 第七题
        if (myRadioGroup7.getCheckedRadioButtonId() == R.id.radio_normal_7) {
            radioStatus7 = 0;
        } else if (myRadioGroup7.getCheckedRadioButtonId() == R.id.radio_abnormal_7) {
            radioStatus7 = 1;
        } else if (myRadioGroup7.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择安全员监督爆破员现场作业情况");
            return;
        }
        // 第八题
        if (myRadioGroup8.getCheckedRadioButtonId() == R.id.radio_normal_8) {
            radioStatus8 = 0;
        } else if (myRadioGroup8.getCheckedRadioButtonId() == R.id.radio_abnormal_8) {
            radioStatus8 = 1;
        } else if (myRadioGroup8.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择安全员、爆破员共同核对现场炸材用量情况");
            return;
        }
        // 第九题
        if (myRadioGroup9.getCheckedRadioButtonId() == R.id.radio_normal_9) {
            radioStatus9 = 0;
        } else if (myRadioGroup9.getCheckedRadioButtonId() == R.id.radio_abnormal_9) {
            radioStatus9 = 1;
        } else if (myRadioGroup9.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择起爆后现场剩余炸材的清点、核对情况");
            return;
        }
        // 第十题
        if (myRadioGroup10.getCheckedRadioButtonId() == R.id.radio_normal_10) {
            radioStatus10 = 0;
        } else if (myRadioGroup10.getCheckedRadioButtonId() == R.id.radio_abnormal_10) {
            radioStatus10 = 1;
        } else if (myRadioGroup10.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(context, "请选择剩余炸材的清退确认情况");
            return;
        }
        // Built only after every check passes; it handles the reply of the insert call below.
        LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // STATUS is read as a string; Boolean.parseBoolean gives true only for true in
                    // any letter case, so every other value takes the error branch.
                    boolean isSuccess = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!isSuccess) {
                        String errorCode = response.getString("INFO");
                        // INFO carries a numeric error id, turned into display text by
                        // Api.getErrorMessage.
                        int errorid = Integer.parseInt(errorCode);
                        String errormessage = Api.getErrorMessage(errorid);
                        ToastUtils.show(context, errormessage);
                        // For ids 7 and 8 the user is sent to LoginActivity and the session is
                        // logged out; other ids only show the message.
                        if (errorid == 7 || errorid == 8) {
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
                // Every failure callback shows the network-lost toast, whatever the status code.
                ToastUtils.show(context, "网络已断开，请连接网络！");
            }
        };
        // trim drops leading and trailing spaces from the note; an empty note is still sent.
        String otherResult = other_result.getText().toString().trim();
        // Answers go in question order with 4 absent: 1, 2, 3, 5, 6, 7, 8, 9, 10, then the note.
        Api.insertProjectRecord(projectId, radioStatus1, radioStatus2, radioStatus3, radioStatus5, radioStatus6, radioStatus7,
                radioStatus8, radioStatus9, radioStatus10, otherResult, responseHandler);
    }

    private void setupListeners() {
        selectCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyPopup(companyListView);
                // Clears the shown project and its id each time the company list is opened, before
                // a company is picked.
                store.setText("");
                projectId = "";
            }
        });

        selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list built by the last message 1; the project text is not cleared
                // here, unlike the company case.
                showProjectPopup(projectListView);
            }
        });
    }

    private void showCompanyPopup(ListView view) {
        // Width is the field's width minus 10 px, and the x offset of 5 px centres it under the
        // field: a 600 px field gives a 590 px popup inset 5 px on each side; y -12 pulls it up
        // over the field's bottom edge.
        companyPopup = new PopupWindow(companyListView, company.getWidth() - 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable with a background drawable set, the popup takes the back key and closes
        // on a touch outside it.
        companyPopup.setBackgroundDrawable(new BitmapDrawable());
        companyPopup.setFocusable(true);
        companyPopup.showAsDropDown(company, 5, -12);
    }

    private void showProjectPopup(ListView view) {
        projectPopup = new PopupWindow(projectListView, store.getWidth() - 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        projectPopup.setBackgroundDrawable(new BitmapDrawable());
        projectPopup.setFocusable(true);
        projectPopup.showAsDropDown(store, 5, -12);
    }

    private void loadCompanies() {
        // Only a successful reply assigns companies, so a failed fetch keeps the previous list, if
        // any.
        Api.getCompaniesForSelect(new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    boolean isSuccess = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!isSuccess) {
                        String errorCode = response.getString("INFO");
                        int errorid = Integer.parseInt(errorCode);
                        String errormessage = Api.getErrorMessage(errorid);
                        ToastUtils.show(context, errormessage);
                        if (errorid == 7 || errorid == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // The array is read from the key companys; a missing key throws
                        // JSONException, which is only printed.
                        JSONArray companiesArray = response.getJSONArray("companys");
                        // The parsed list replaces companies, and message 0 then rebuilds the
                        // company list and loads the projects of the chosen company.
                        companies = new Gson().fromJson(companiesArray.toString(), companyListType);
                        handler.sendMessage(handler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadProjects() {
        // Lists the projects of the chosen company.
        Api.getProjectsForSelect("", selectedOrgId, new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    boolean isSuccess = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!isSuccess) {
                        String errorCode = response.getString("INFO");
                        int errorid = Integer.parseInt(errorCode);
                        String errormessage = Api.getErrorMessage(errorid);
                        ToastUtils.show(context, errormessage);
                        if (errorid == 7 || errorid == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray projectsArray = response.getJSONArray("projects");
                        Gson gson = new Gson();
                        // Gson fills each ProjectInfo from the matching JSON object by field name,
                        // using projectListType for the list type.
                        projects = gson.fromJson(projectsArray.toString(), projectListType);
                        handler.sendMessage(handler.obtainMessage(1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                // Only the base handling runs; no toast is shown here, and projects and the
                // project list stay as they were.
                super.onFailure(statusCode, headers, throwable, response);
            }
        });
    }

    /**
     * Linear search by org id, where TextUtils.equals treats two nulls as equal; a missing id
     * gives 0, so callers need a non-empty list, which the handler checks first.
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
     * Same search over projects by project id, with 0 as the fallback; the handler checks that
     * projects is non-empty before calling it.
     */
    private int indexOfProject(String id) {
        for (int i = 0; i < projects.size(); i++) {
            if (TextUtils.equals(id, projects.get(i).getProject_id())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view hierarchy is gone; the next onCreateView binds
        // them again.
        unbinder.unbind();
    }
}
