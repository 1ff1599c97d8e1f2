/*
 * Screen for querying storehouse inspection records within one area. It reads areaId from the
 * launching intent, loads that area's companies, selects the first company and loads its
 * storehouses, then selects the first storehouse. On Query it fetches inspection records for that
 * storehouse between the two date fields. Each network callback parses a JSON array with Gson into
 * a shared field and posts message 0, 1 or 2 to uiHandler, which builds the matching list views
 * and adapters. orgId and storehouseId gate the later steps: choosing a storehouse needs a
 * company, and Query needs a storehouse.
 */
package galrafen.com.blastbigdata.activity.province;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import galrafen.com.blastbigdata.adapter.StoreAdapter;
import galrafen.com.blastbigdata.adapter.province.StoreInspectionDetailAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.Company;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.bean.StoreMsg;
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

public class StoreCheckList extends BaseActivity {

    @BindView(R.id.et_company)
    EditText company;
    /**
     * Created anew by each showCompanyPopup call; the company item click dismisses whichever popup
     * was shown last.
     */
    private PopupWindow companyPopup;
    /**
     * Rebuilt by uiHandler message 0 on each successful company load and null before that.
     */
    private ListView companyListView; /*公司*/
    @BindView(R.id.rl_select_company)
    RelativeLayout selectCompany;
    private CompanyAdapter companyAdapter;
    /**
     * Replaced whole by Gson on each company load; popup item positions index into this list as it
     * is at click time.
     */
    private ArrayList<Company> companies;
    private PopupWindow storePopup;
    private ListView storeListView; /*库房*/
    private StoreAdapter storeAdapter;
    @BindView(R.id.rl_select_store)
    RelativeLayout selectStore;
    @BindView(R.id.et_store)
    EditText store;
    /**
     * Replaced whole on each storehouse load; store popup positions index into it.
     */
    private ArrayList<StoreInfo> stores;

    @BindView(R.id.date_time)
    EditText dateTime; /*起始时间*/
    @BindView(R.id.date_time2)
    EditText dateTime2; /*结束时间*/
    @BindView(R.id.query)
    Button query;
    @BindView(R.id.reset)
    Button reset;
    @BindView(R.id.page_list)
    ListView mList; /*结果列表*/
    private StoreInspectionDetailAdapter inspectionAdapter;

    /**
     * Overwritten in onCreate from the "areaId" extra, which defaults to an empty string when the
     * key is absent.
     */
    private String areaId = ""; /*地区id*/
    /**
     * Starts null; TextUtils.isEmpty treats null and "" alike, so both the unset and the cleared
     * state block choosing a storehouse.
     */
    private String orgId; /*公司id*/
    /**
     * Starts null and is reset to "" when the company popup opens; either empty state makes Query
     * show a prompt instead of sending a request.
     */
    private String storehouseId; /*库房id*/
    /**
     * Full date-time pattern used only to parse field text in the two pickers.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared by both pickers: each show call reassigns it, and the OK button of a dialog reads
     * this field when it is clicked.
     */
    private MonthPickerView timePicker; /*日期选择*/

    /**
     * Starts as an empty list, so the reset handler's size check is false before any query and
     * never touches the still-null inspectionAdapter.
     */
    private ArrayList<StoreMsg> inspections = new ArrayList<>();
    /**
     * The TypeTokens capture generic list types so Gson builds lists of the element class rather
     * than of generic maps.
     */
    private Type inspectionType = new TypeToken<ArrayList<StoreMsg>>() {
    }.getType();
    private Type companyListType = new TypeToken<ArrayList<Company>>() {
    }.getType();
    private Type storeListType = new TypeToken<ArrayList<StoreInfo>>() {
    }.getType();

    @Override
    public int getLayoutId() {
        return R.layout.province_store_check_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle.
        Bundle extras = getIntent().getExtras();
        areaId = extras.getString("areaId","");

        initDefaultDates();
        // Only starts an asynchronous request; the company list is filled in later through
        // uiHandler message 0.
        loadCompanies(); /*公司列表*/
        bindListeners();
    }

    private void bindListeners() {

        selectCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyPopup(companyListView);
                // A new company choice reloads that company's storehouses, so the old storehouse
                // name is cleared from the field and its id is dropped.
                store.setText("");
                storehouseId = "";
            }
        });
        selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storehouses can be listed only after orgId has been set, either by the
                // first-company auto-selection in message 0 or by a company popup click.
                if(!TextUtils.isEmpty(orgId)) { showStorePopup(storeListView); }
                else { ToastUtils.show(context,"请先选择公司"); }
            }
        });

        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Query needs a storehouse id and a start day that is not after the end day; the
                // raw text of both date fields goes to DateUtil.isDayOnOrBefore.
                if(!TextUtils.isEmpty(storehouseId)) {
                    if(DateUtil.isDayOnOrBefore(dateTime.getText().toString(),dateTime2.getText().toString())) {
                        queryInspections();
                    } else {
                        ToastUtils.show(context,"结束日期不能早于起始日期");
                    }
                }
                else { ToastUtils.show(context,"请先选择库房"); }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inspectionAdapter stays null until the first query result arrives, and the size
                // check skips it while the list is still the initial empty one.
                if (inspections.size() != 0) {
                    inspections.clear();
                    inspectionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initDefaultDates() {
        // Both fields start as today's date in yyyy-MM-dd form, so the date order check passes
        // when the fields are left untouched.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        String date = fmt.format(new Date());
        dateTime.setText(date);
        dateTime2.setText(date);

        dateTime.setOnClickListener(new View.OnClickListener() { /*起始时间*/
            @Override
            public void onClick(View v) {
                dateTime.setFocusable(true);
                showStartTimePicker();
            }
        });
        dateTime2.setOnClickListener(new View.OnClickListener() { /*结束时间*/
            @Override
            public void onClick(View v) {
                dateTime2.setFocusable(true);
                showEndTimePicker();
            }
        });
    }
    /**
     * The no-argument Handler is created while the activity is constructed, so it is tied to that
     * thread's Looper and handleMessage runs there. The response callbacks pass results over by
     * message number instead of building views themselves.
     */
    private Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Builds a fresh popup list over the new companies, then selects the first company
                // and chains loadStores, so one company load triggers one storehouse load. With an
                // empty list, orgId keeps its previous value.
                case 0: /*选择公司*/
                    companyListView = new ListView(StoreCheckList.this.context);
                    companyListView.setBackgroundResource(R.drawable.listview_background);
                    companyListView.setDivider(null);
                    companyListView.setDividerHeight(0);
                    companyAdapter = new CompanyAdapter(StoreCheckList.this.context,companies);
                    companyListView.setAdapter(companyAdapter);
                    if(companies.size()>0) { /*选择公司第一条数据*/
                        company.setText(companies.get(0).getCompany_name());
                        orgId = companies.get(0).getOrg_id();
                        loadStores(); /*加载相应公司的库房信息*/
                    }else {
                        ToastUtils.show(context,"公司列表为空");
                    }
                    companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                            String s = StoreCheckList.this.companies.get(position).getCompany_name();
                            company.setText(s);
                            orgId = companies.get(position).getOrg_id();
                            loadStores(); /*选择公司加载相应库房*/
                            companyPopup.dismiss();
                        }
                    });
                    break;
                // Same pattern for storehouses: a fresh list, with the first entry placed into
                // store and storehouseId. An empty list leaves storehouseId unchanged; after a
                // company popup click that value is the "" set there, so Query stays blocked.
                case 1: /*选择库房*/
                    storeListView = new ListView(StoreCheckList.this.context);
                    storeListView.setBackgroundResource(R.drawable.listview_background);
                    storeListView.setDivider(null);
                    storeListView.setDividerHeight(0);
                    storeAdapter = new StoreAdapter(StoreCheckList.this.context, stores);
                    storeAdapter.notifyDataSetChanged();
                    storeListView.setAdapter(storeAdapter);
                    if(!stores.isEmpty()) { /*选择库房第一条数据*/
                        store.setText(stores.get(0).getStorehouse_name());
                        storehouseId = stores.get(0).getStorehouse_id();
                    }else {
                        ToastUtils.show(context,"库房列表为空");
                    }
                    storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                            String s = stores.get(position).getStorehouse_name();
                            store.setText(s);
                            storehouseId = stores.get(position).getStorehouse_id();
                            storePopup.dismiss();
                        }
                    });
                    break;
                // Each query result gets a new adapter over the list just parsed, replacing the
                // previous one on mList.
                case 2: /*库房检查情况列表*/
                    inspectionAdapter = new StoreInspectionDetailAdapter(context, inspections);
                    mList.setAdapter(inspectionAdapter);
            }
        }
    };
    /**
     * The popup is 10 px narrower than the company field and shifted 5 px right, leaving 5 px on
     * each side; the -12 y offset pulls it up over the field's lower edge. A background drawable
     * plus focusable lets an outside touch or the back key dismiss it.
     */
    private void showCompanyPopup(ListView companyListView) {

        companyPopup = new PopupWindow(companyListView,company.getWidth()-10,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        companyPopup.setBackgroundDrawable(new BitmapDrawable());
        companyPopup.setFocusable(true);
        companyPopup.showAsDropDown(company,5,-12);
    }
    /**
     * Same sizing and offsets as the company popup, measured against the storehouse field.
     */
    private void showStorePopup(ListView storeListView) {

        storePopup = new PopupWindow(storeListView,store.getWidth()-10,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        storePopup.setBackgroundDrawable(new BitmapDrawable());
        storePopup.setFocusable(true);
        storePopup.showAsDropDown(store,5,-12);
    }

    private void loadCompanies() { /*加载公司*/

        LoadingResponseHandler handler = new LoadingResponseHandler(context){
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject response) {
                super.onSuccess(i, headers, response);
                try {
                    // STATUS arrives as a string, and Boolean.parseBoolean counts only "true" (any
                    // case) as success; anything else takes the error branch, which maps the
                    // numeric INFO code to a message through Api.getErrorMessage.
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if(!status) {
                        int info = Integer.parseInt(response.getString("INFO"));
                        String msg = Api.getErrorMessage(info);
                        ToastUtils.show(StoreCheckList.this.context,msg);

                        // Codes 7 and 8 also open LoginActivity and log out the SessionManager
                        // session.
                        if(info == 7
                                || info == 8){
                            Intent intent = new Intent(StoreCheckList.this.context, LoginActivity.class);
                            StoreCheckList.this.startActivity(intent);
                            SessionManager.getInstance().logout();
                        }

                    } else {
                        JSONArray companys = response.getJSONArray("companys");
                        Gson gson = new Gson();
                        companies = gson.fromJson(companys.toString(), companyListType);
                        // Views are not touched here; message 0 builds the company list on the
                        // handler's thread.
                        uiHandler.sendMessage(uiHandler.obtainMessage(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(i, headers, throwable, response);
                // Any request failure shows the same network-disconnected toast.
                ToastUtils.show(StoreCheckList.this.context, "网络已断开，请连接网络！");
            }

        };
        Api.getCompaniesByArea(areaId,handler);

    }
    private void loadStores() { /*加载选择公司相应库房*/

        // Mirrors loadCompanies for the storehouses array and uses orgId as it is when the call
        // starts. A request failure here shows no toast.
        LoadingResponseHandler handler = new LoadingResponseHandler(context){
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject response) {
                super.onSuccess(i, headers, response);
                try {
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if(!status) {
                        int info = Integer.parseInt(response.getString("INFO"));
                        String msg = Api.getErrorMessage(info);
                        ToastUtils.show(StoreCheckList.this.context,msg);

                        if(info == 7
                                || info == 8){
                            Intent intent = new Intent(StoreCheckList.this.context, LoginActivity.class);
                            StoreCheckList.this.startActivity(intent);
                            SessionManager.getInstance().logout();
                        }

                    } else {
                        JSONArray storehouses = response.getJSONArray("storehouses");
                        Gson gson = new Gson();
                        stores = gson.fromJson(storehouses.toString(), storeListType);
                        // Message 1 rebuilds the storehouse popup list and selects its first
                        // entry.
                        uiHandler.sendMessage(uiHandler.obtainMessage(1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(i, headers, throwable, response);
            }
        };
        // Passes an empty first argument together with the current orgId.
        Api.getStorehousesForSelect("",orgId,handler);
    }
    private void queryInspections() { /*查询库房检查情况*/

        LoadingResponseHandler handler = new LoadingResponseHandler(context){
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject response) {
                super.onSuccess(i, headers, response);
                try {
                    boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                    if(!status) {
                        int info = Integer.parseInt(response.getString("INFO"));
                        String msg = Api.getErrorMessage(info);
                        ToastUtils.show(StoreCheckList.this.context,msg);

                        if(info == 7
                                || info == 8){
                            Intent intent = new Intent(StoreCheckList.this.context, LoginActivity.class);
                            StoreCheckList.this.startActivity(intent);
                            SessionManager.getInstance().logout();
                        }

                    } else {
                        JSONArray inspectionsJSON = response.getJSONArray("inspections");
                        Gson gson = new Gson();
                        // The field is replaced rather than refilled, so the adapter built for
                        // message 2 receives this new list.
                        inspections = gson.fromJson(inspectionsJSON.toString(), inspectionType);
                        uiHandler.sendMessage(uiHandler.obtainMessage(2));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(i, headers, throwable, response);
                ToastUtils.show(StoreCheckList.this.context, "网络已断开，请连接网络！");
            }

        };
        // Both date fields are sent as their current text: the yyyy-MM-dd defaults or whatever the
        // picker wrote.
        Api.getStorehouseInspectionDetails(storehouseId,dateTime.getText().toString(),dateTime2.getText().toString(),handler);

    }

    // 起始日期dateTime
    public void showStartTimePicker() {
        // A new picker view and MonthPickerView are built on every call, so no picker state
        // survives from one dialog to the next.
        LayoutInflater inflater = LayoutInflater.from(this);
        final View timepickerview = inflater
                .inflate(R.layout.timepicker, null);
        TimePickerConfig config = new TimePickerConfig(this);
        timePicker = new MonthPickerView(timepickerview, false);
        timePicker.screenHeight = config.getHeight();

        String startTime = dateTime.getText().toString();
        Calendar c = Calendar.getInstance();
        // The field text is parsed only when it matches the full date-time pattern; otherwise the
        // Calendar keeps the current moment as the picker's start value.
        if (DateFormatUtil.isValidDate(startTime, "yyyy-MM-dd HH:mm:ss")) {
            try {
                c.setTime(dateFormat.parse(startTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is passed to the picker as 0.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        timePicker.initDateTimePicker(year, month, day, hour, minute, second);
        // OK copies the picker's text into the start field and Cancel leaves it unchanged; the
        // order against the end field is checked only on Query.
        new AlertDialog.Builder(this)
                .setTitle("选择时间")
                .setView(timepickerview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dateTime.setText(timePicker.getTime());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
    // 结束日期dateTime2
    public void showEndTimePicker() {
        // Same steps as showStartTimePicker, but reads its start value from dateTime2 and writes
        // the chosen time back to dateTime2.
        LayoutInflater inflater = LayoutInflater.from(this);
        final View timepickerview = inflater
                .inflate(R.layout.timepicker, null);
        TimePickerConfig config = new TimePickerConfig(this);
        timePicker = new MonthPickerView(timepickerview, false);
        timePicker.screenHeight = config.getHeight();

        String endTime = dateTime2.getText().toString();
        Calendar c = Calendar.getInstance();
        if (DateFormatUtil.isValidDate(endTime, "yyyy-MM-dd HH:mm:ss")) {
            try {
                c.setTime(dateFormat.parse(endTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        timePicker.initDateTimePicker(year, month, day, hour, minute, second);
        new AlertDialog.Builder(this)
                .setTitle("选择时间")
                .setView(timepickerview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dateTime2.setText(timePicker.getTime());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    protected String getTitleText() { return "库房检查情况";}
}
