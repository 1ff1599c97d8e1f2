/*
 * A storehouse inspection form: the user picks a company, then one of that company's storehouses,
 * answers nine normal/abnormal questions, adds an optional remark and submits the record. Each
 * start fetches the company list, and its callback posts message 0 to the handler. The handler
 * builds the company dropdown, picks a default company and starts loadStorehouses, whose callback
 * posts message 1 to build the storehouse dropdown and its default. The handler, the popup item
 * clicks and the submit button all read and write the shared companies, storehouses, companyId and
 * storehouseId fields. Error codes 7 or 8 from any request open the login screen and log the
 * session out.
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
import android.view.WindowManager;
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
import galrafen.com.blastbigdata.adapter.StoreAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Company;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.ClickableRelativeLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckStoreFragment extends Fragment {
    /**
     * Kept from onAttach and used for toasts, the dropdown ListViews and every response handler,
     * so the fragment must be attached before onStart starts loading.
     */
    private Context context;
    /**
     * A new popup is built each time a field is clicked, and the item click listeners dismiss the
     * latest one.
     */
    private PopupWindow companyPopup, storePopup;

    @BindView(R.id.et_company)
    EditText company;
    @BindView(R.id.radio_group_1)
    RadioGroup myRadioGroup1;
    @BindView(R.id.radio_group_2)
    RadioGroup myRadioGroup2;
    @BindView(R.id.radio_group_3)
    RadioGroup myRadioGroup3;
    @BindView(R.id.radio_group_4)
    RadioGroup myRadioGroup4;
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

    @BindView(R.id.other_result)
    EditText other_result;

    @BindView(R.id.rl_select_company)
    ClickableRelativeLayout selectCompany;
    @BindView(R.id.rl_select_store)
    ClickableRelativeLayout selectStore;
    @BindView(R.id.et_store)
    EditText store;

    /**
     * Filled by onClick from the nine radio groups just before the request: 0 for the "normal"
     * button, 1 for the "abnormal" one.
     */
    private int checkResult1, checkResult2, checkResult3, checkResult4, checkResult5, checkResult6, checkResult7, checkResult8, checkResult9;

    private Unbinder unbinder;

    private ListView companyListView;
    private CompanyAdapter companyAdapter;
    private ArrayList<Company> companies;
    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds Company
     * objects rather than untyped maps.
     */
    private Type companyListType = new TypeToken<ArrayList<Company>>() {}.getType();
    /**
     * Set when the list loads (the earlier pick if still listed, else the first company), or from
     * the user's pick; the storehouse list is reloaded every time it changes.
     */
    private String companyId;

    private ListView storeListView;
    private StoreAdapter storeAdapter;
    private ArrayList<StoreInfo> storehouses;
    private Type storehouseListType = new TypeToken<ArrayList<StoreInfo>>() {}.getType();
    /**
     * An empty string means no storehouse is chosen, and submit refuses empty or null. It is
     * cleared when the company popup opens or when a company has no storehouses.
     */
    private String storehouseId;

    /**
     * Created on the thread that builds the fragment, so the dropdowns are built there after the
     * network callbacks post 0 (companies loaded) or 1 (storehouses loaded).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the view is destroyed the bound views are released, so a late message is
            // dropped instead of writing into them.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // A fresh ListView and adapter are made on every company load, and the company
                    // popup shows whichever ListView is current when it is opened.
                    companyListView = new ListView(context);
                    companyListView.setBackgroundResource(R.drawable.listview_background);
                    companyListView.setDivider(null);
                    companyListView.setDividerHeight(0);
                    companyAdapter = new CompanyAdapter(context, companies);
                    companyListView.setAdapter(companyAdapter);
                    //设置默认文字
                    if (companies.size() > 0) {
                        // For example, with companyId "B" and companies [A, B, C], selected is 1;
                        // a null or unlisted companyId gives 0, the first company.
                        int selected = indexOfCompany(companyId);
                        company.setText(companies.get(selected).getCompany_name());
                        companyId = companies.get(selected).getOrg_id();
                        // The storehouse list is fetched right after the default company is set,
                        // so the store dropdown always follows the shown company.
                        loadStorehouses();
                    }

                    companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes the companies field, which matches the list
                            // this adapter was built with until the next load replaces both.
                            String company_name = companies.get(position).getCompany_name();
                            company.setText(company_name);
                            companyId = companies.get(position).getOrg_id();
                            loadStorehouses();
                            companyPopup.dismiss();
                        }
                    });
                    break;
                case 1:
                    storeListView = new ListView(context);
                    storeListView.setBackgroundResource(R.drawable.listview_background);
                    storeListView.setDivider(null);
                    storeListView.setDividerHeight(0);
                    storeAdapter = new StoreAdapter(context, storehouses);
                    storeAdapter.notifyDataSetChanged();
                    storeListView.setAdapter(storeAdapter);
                    // The storehouse chosen before, or else the first one, becomes the default so
                    // submit can go ahead without opening the dropdown.
                    if (!storehouses.isEmpty()) {
                        // Works like the company default: a storehouseId still in the new list
                        // keeps its entry, otherwise index 0 is used.
                        int selected = indexOfStorehouse(storehouseId);
                        store.setText(storehouses.get(selected).getStorehouse_name());
                        storehouseId = storehouses.get(selected).getStorehouse_id();
                    } else {
                        // A company with no storehouses leaves nothing selected, so submit stays
                        // blocked until another company is picked.
                        store.setText("");
                        storehouseId = "";
                        ToastUtils.show(context, "库房列表为空");
                    }


                    storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Picking an entry only sets the shown name and storehouseId; nothing
                            // is sent until submit.
                            String storehouse_name = storehouses.get(position).getStorehouse_name();
                            store.setText(storehouse_name);
                            storehouseId = storehouses.get(position).getStorehouse_id();
                            storePopup.dismiss();
                        }
                    });

                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The attaching activity is stored as the fragment's context.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_store_fragment, container, false);
        // Fills the @BindView fields and wires the @OnClick submit handler; the Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * This runs on every start, so companies reload each time the fragment becomes visible again;
     * the chosen company and storehouse are kept while they are still listed.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so a returning user sees a fresh company list, and the handler then
        // reloads storehouses for the kept or first company.
        loadCompanies();

        // Called on every start; setting a click listener replaces the earlier one on the same
        // view, so handlers do not pile up.
        bindListeners();

    }

    @OnClick(R.id.submit)
    void onClick() {
        // A storehouse is required first; the radio groups are then checked in order 1 to 9.
        if (storehouseId == null || storehouseId.equals("")) {
            ToastUtils.show(context, "请先选择库房");
        } else {
            // Any unanswered group shows its own prompt and returns with no request. For example,
            // if group 3 is unchecked, results 1 and 2 are set, the group 3 prompt shows and
            // nothing is sent.
            if (myRadioGroup1.getCheckedRadioButtonId() == R.id.radio_normal_1) {
                checkResult1 = 0;
            } else if (myRadioGroup1.getCheckedRadioButtonId() == R.id.radio_abnormal_1) {
                checkResult1 = 1;
            } else if (myRadioGroup1.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择储存库人防护措施情况");
                return;
            }
            if (myRadioGroup2.getCheckedRadioButtonId() == R.id.radio_normal_2) {
                checkResult2 = 0;
            } else if (myRadioGroup2.getCheckedRadioButtonId() == R.id.radio_abnormal_2) {
                checkResult2 = 1;
            } else if (myRadioGroup2.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择储存库技防护措施情况");
                return;
            }
            if (myRadioGroup3.getCheckedRadioButtonId() == R.id.radio_normal_3) {
                checkResult3 = 0;
            } else if (myRadioGroup3.getCheckedRadioButtonId() == R.id.radio_abnormal_3) {
                checkResult3 = 1;
            } else if (myRadioGroup3.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择储存库物防护措施情况");
                return;
            }
            if (myRadioGroup4.getCheckedRadioButtonId() == R.id.radio_normal_4) {
                checkResult4 = 0;
            } else if (myRadioGroup4.getCheckedRadioButtonId() == R.id.radio_abnormal_4) {
                checkResult4 = 1;
            } else if (myRadioGroup4.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择储存库犬防护措施情况");
                return;
            }
            if (myRadioGroup5.getCheckedRadioButtonId() == R.id.radio_normal_5) {
                checkResult5 = 0;
            } else if (myRadioGroup5.getCheckedRadioButtonId() == R.id.radio_abnormal_5) {
                checkResult5 = 1;
            } else if (myRadioGroup5.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择双人双锁、24小时值守情况");
                return;
            }
            if (myRadioGroup6.getCheckedRadioButtonId() == R.id.radio_normal_6) {
                checkResult6 = 0;
            } else if (myRadioGroup6.getCheckedRadioButtonId() == R.id.radio_abnormal_6) {
                checkResult6 = 1;
            } else if (myRadioGroup6.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择巡防至少每班3人、每小时一次情况");
                return;
            }
            if (myRadioGroup7.getCheckedRadioButtonId() == R.id.radio_normal_7) {
                checkResult7 = 0;
            } else if (myRadioGroup7.getCheckedRadioButtonId() == R.id.radio_abnormal_7) {
                checkResult7 = 1;
            } else if (myRadioGroup7.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择每周至少一次治安防范措施检查情况");
                return;
            }
            if (myRadioGroup8.getCheckedRadioButtonId() == R.id.radio_normal_8) {
                checkResult8 = 0;
            } else if (myRadioGroup8.getCheckedRadioButtonId() == R.id.radio_abnormal_8) {
                checkResult8 = 1;
            } else if (myRadioGroup8.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择巡查情况的签字确认情况");
                return;
            }
            if (myRadioGroup9.getCheckedRadioButtonId() == R.id.radio_normal_9) {
                checkResult9 = 0;
            } else if (myRadioGroup9.getCheckedRadioButtonId() == R.id.radio_abnormal_9) {
                checkResult9 = 1;
            } else if (myRadioGroup9.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(context, "请选择所有巡查文件的存档备案情况");
                return;
            }

            // Trimmed so a remark of only spaces is sent as an empty string.
            String remark = other_result.getText().toString().trim();

            LoadingResponseHandler callback = new LoadingResponseHandler(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                        //请求成功
                        boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                        if (!status) {
                            // failure
                            int i = Integer.parseInt(response.getString("INFO"));
                            String info = Api.getErrorMessage(i);
                            ToastUtils.show(context, info);
                            //错误码7或8时重新登录
                            if (i == 7 || i == 8) {
                                // The login screen is started before the session is logged out.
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
                    // Network or HTTP failures only show a toast; the filled form is left as it
                    // was, so the user can submit again.
                    ToastUtils.show(context, "网络已断开，请连接网络！");
                }
            };
            // The storehouse ID, the nine results in question order and the remark make up the
            // record sent.
            Api.insertStorehouseRecord(storehouseId, checkResult1, checkResult2, checkResult3, checkResult4, checkResult5, checkResult6, checkResult7, checkResult8, checkResult9, remark, callback);
        }
    }

    /**
     * Opening the company popup clears the current storehouse. Opening the store popup needs a
     * companyId, which is set once the company list has loaded.
     */
    private void bindListeners() {
        selectCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store text and storehouseId are cleared until a new storehouse list arrives
                // and sets the first entry.
                showCompanyPopup(companyListView);
                store.setText("");
                storehouseId = "";
            }
        });

        selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check rejects a missing or empty company ID.
                if (!TextUtils.isEmpty(companyId)) {
                    showStorePopup(storeListView);
                } else {
                    ToastUtils.show(context, "请先选择公司");
                }
            }
        });
    }

    private void showCompanyPopup(ListView lv) {
        // The popup is 10 px narrower than the field and offset 5 px right and 12 px up, so it
        // sits centred just under the field.
        companyPopup = new PopupWindow(companyListView, company.getWidth() - 10, WindowManager.LayoutParams.WRAP_CONTENT);
        // With a background drawable set and focus on, a touch outside the popup or the back key
        // dismisses it.
        companyPopup.setBackgroundDrawable(new BitmapDrawable());
        companyPopup.setFocusable(true);
        companyPopup.showAsDropDown(company, 5, -12);
    }

    private void showStorePopup(ListView lv) {
        // Same size, offset and dismissal as the company popup, anchored under the store field.
        storePopup = new PopupWindow(storeListView, store.getWidth() - 10, WindowManager.LayoutParams.WRAP_CONTENT);
        storePopup.setBackgroundDrawable(new BitmapDrawable());
        storePopup.setFocusable(true);
        storePopup.showAsDropDown(store, 5, -12);
    }

    /**
     * On a true STATUS it parses the "companys" array with Gson, replaces companies and posts
     * message 0. Error statuses toast and may force a login, and a JSONException is only printed,
     * so the old list stays.
     */
    private void loadCompanies() {
        Api.getCompaniesForSelect(new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try{
                    //请求成功
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        // failure
                        int i = Integer.parseInt(response.getString("INFO"));
                        String info = Api.getErrorMessage(i);
                        ToastUtils.show(context, info);

                        //错误码7或8时重新登录
                        if (i == 7 || i == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray jsonArray = response.getJSONArray("companys");
                        Gson gson = new Gson();
                        // The list is replaced here, on the callback, while the handler that reads
                        // it runs only after the posted message.
                        companies = gson.fromJson(jsonArray.toString(), companyListType);

                        handler.sendMessage(handler.obtainMessage(0));
                    }
                }catch (JSONException e) {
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
     * Fetches the storehouses of the current companyId. On a true STATUS it parses the
     * "storehouses" array into storehouses and posts message 1. Network failures are silent here,
     * and the previous storehouse list and selection stay.
     */
    private void loadStorehouses() {
        LoadingResponseHandler callback = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try{
                    //请求成功
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if (!status) {
                        // failure
                        int i = Integer.parseInt(response.getString("INFO"));
                        String info = Api.getErrorMessage(i);
                        ToastUtils.show(context, info);

                        //错误码7或8时重新登录
                        if (i == 7 || i == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray jsonArray = response.getJSONArray("storehouses");
                        Gson gson = new Gson();
                        storehouses = gson.fromJson(jsonArray.toString(), storehouseListType);

                        handler.sendMessage(handler.obtainMessage(1));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
            }
        };
        // The first argument is sent as an empty string and companyId is the second.
        Api.getStorehousesForSelect("", companyId, callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; later handler messages see a null getView and return early.
        unbinder.unbind();
    }

    /**
     * Linear search for the company whose org ID equals id, returning its index or 0 when none
     * matches. TextUtils.equals treats two nulls as equal, so a null id can match a company with a
     * null org ID. Callers check that the list is not empty, because 0 is then used to index it.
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
     * Same search over storehouses by storehouse ID, with 0 as the fallback, so the caller needs a
     * non-empty list.
     */
    private int indexOfStorehouse(String id) {
        for (int i = 0; i < storehouses.size(); i++) {
            if (TextUtils.equals(id, storehouses.get(i).getStorehouse_id())) {
                return i;
            }
        }
        return 0;
    }
}
