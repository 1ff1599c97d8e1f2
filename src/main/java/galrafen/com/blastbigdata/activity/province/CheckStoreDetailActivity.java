/*
 * Shows one company's storehouse inspection records for a chosen month, filtered by result.
 * onCreate reads the companyId and areaId extras, sets the defaults (current month, "pass" filter)
 * and requests the storehouse list. Handler message 1 builds the dropdown ListView and preselects
 * the first storehouse; the query button then calls loadInspections, and message 2 attaches the
 * records adapter. The listeners and callbacks share storehouseId, checkResult, stores and
 * inspections; storeListView is only created once the storehouse list has been handled, so the
 * dropdown depends on loadStores finishing first.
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
import android.util.Log;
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
import galrafen.com.blastbigdata.adapter.StoreListAdapter;
import galrafen.com.blastbigdata.adapter.province.StoreInspectionDetailAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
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

public class CheckStoreDetailActivity extends BaseActivity {

    //库房
    @BindView(R.id.et_store)
    EditText store;
    //时间
    @BindView(R.id.date_time)
    EditText dateTime;
    @BindView(R.id.query)
    Button query;
    @BindView(R.id.reset)
    Button reset;
    //检查情况列表
    @BindView(R.id.page_list)
    ListView mList;
    //合格
    @BindView(R.id.rb_right)
    RadioButton rb_right;
    //不合格
    @BindView(R.id.rb_unright)
    RadioButton rb_unright;
    //未检查
    @BindView(R.id.rb_uncheck)
    RadioButton rb_uncheck;
    //选择库房按钮
    @BindView(R.id.rl_select_store)
    RelativeLayout selectStore;
    //合格，不合格，未检查
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.ll_txt)
    LinearLayout ll_txt;

    @BindView(R.id.txt_right)
    TextView txt_right;

    @BindView(R.id.txt_unright)
    TextView txt_unright;

    @BindView(R.id.txt_uncheck)
    TextView txt_uncheck;

    //公司id
    private String companyId = "";
    private String areaId;
    private String storehouseId;

    //库房下拉框popupWindow
    private PopupWindow storePopup;

    //年月选择
    private MonthPickerView timePicker;
    /**
     * Parses the month field back into a Calendar when the picker opens, using the same pattern
     * the field is written in.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");


    //库房列表
    private ListView storeListView;
    private StoreListAdapter storeAdapter;
    //库房列表list数据
    private ArrayList<StoreInfo> stores;
    //合格，不合格，未检查
    private String checkResult;
    //检查记录
    private ArrayList<StoreMsg> inspections = new ArrayList<>();
    private StoreInspectionDetailAdapter inspectionAdapter;

    //定义一个解析类型:检查记录
    private Type inspectionType = new TypeToken<ArrayList<StoreMsg>>() {
    }.getType();
    private Type storeType = new TypeToken<ArrayList<StoreInfo>>() {
    }.getType();

    @Override
    public int getLayoutId() {
        return R.layout.page_store_company_detail;
    }

    @Override
    protected String getTitleText() {
        return "库房详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Both ids are passed to the storehouse-list request; companyId is also sent with every
        // inspection query.
        companyId = bundle.getString("companyId");
        areaId = bundle.getString("areaId");
        initViews();
        initListeners();
        loadStores();
    }

    private void initListeners() {
        //选择库房
        selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStorePopup(storeListView);
            }
        });

        //库房检查记录查询
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // storehouseId stays null until a storehouse list arrives with at least one entry,
                // or the user picks one from the dropdown.
                if (!TextUtils.isEmpty(storehouseId)) {
                        String titleStr = currentMonthText();
                        // Compares the field's "yyyy-MM" text with the current month from
                        // currentMonthText. A month after the current one is refused with a toast, and
                        // no request is sent.
                        if (DateUtil.isMonthOnOrBefore(dateTime.getText().toString(), titleStr)) {
                            loadInspections();
                        } else {
                            ToastUtils.show(context, "不能查询该月份");
                        }

                }else{
                    ToastUtils.show(context,"请先选择库房");
                }

            }
        });

        //清空查询结果
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the same list object the adapter was built on, so notifying the adapter
                // empties the screen. The counts row is hidden as well.
                if (inspections.size() != 0) {
                    inspections.clear();
                    inspectionAdapter.notifyDataSetChanged();
                    ll_txt.setVisibility(View.GONE);
                }
            }
        });
        // Only updates checkResult; no request is sent until the query button is pressed again.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_right://合格
                        checkResult = "0";
                        break;
                    case R.id.rb_unright://不合格
                        checkResult = "1";
                        break;
                    case R.id.rb_uncheck://未检查
                        checkResult = "-1";
                        break;
                }
            }
        });
    }

    /**
     * Builds "year-MM" for the current month. Calendar.MONTH is zero-based, so 1 is added; for
     * example, a raw value of 2 gives month 3, which is padded to "03", while month 11 stays "11".
     */
    public static String currentMonthText() {
        int year;
        int month;
        Calendar ca = Calendar.getInstance();
        //获取年月
        year = ca.get(Calendar.YEAR);
        month = ca.get(Calendar.MONTH) + 1;

        // The padding keeps the text in the same two-digit "yyyy-MM" form as the date field, so
        // the two strings line up for the month comparison.
        String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        return year + "-" + monthStr;
    }

    private void initViews() {
        // Checking the pass button here matches the "0" set in checkResult on the next line, so
        // the UI and the filter start in agreement.
        rb_right.setChecked(true);
        checkResult = "0";
        // Uses the same "yyyy-MM" layout as currentMonthText, so the default month always passes the
        // month check in the query handler.
        String currentMonth = new SimpleDateFormat("yyyy-MM").format(new Date());

        dateTime.setText(currentMonth);
        //对月份进行选择
        dateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateTime.setFocusable(true);
                showTimePicker();
            }
        });

    }

    //选择时间
    public void showTimePicker() {
        View timepickerview = LayoutInflater.from(context).inflate(R.layout.dialog_timeym_picker, null);
        final TimePickerConfig config = new TimePickerConfig(this);
        timePicker = new MonthPickerView(timepickerview, false);
        // The picker's wheel sizing is taken from the screen height that TimePickerConfig reports.
        timePicker.screenHeight = config.getHeight();

        String text = dateTime.getText().toString();
        final Calendar cal = Calendar.getInstance();
        // If the field does not hold a valid "yyyy-MM" value, cal keeps the current date, so the
        // picker opens on the current month.
        if (DateFormatUtil.isValidDate(text, "yyyy-MM")) {
            try {
                cal.setTime(dateFormat.parse(text));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = cal.get(Calendar.YEAR);
        // This is the zero-based Calendar month, unlike the +1 in currentMonthText. It is passed to
        // initDateTimePicker as it is.
        int month = cal.get(Calendar.MONTH);
        timePicker.initDateTimePicker(year, month);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择时间")
                .setView(timepickerview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picker's text replaces the field, and this is what the next query
                        // splits into year and month.
                        dateTime.setText(timePicker.getTime());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    //所有库房列表popupWindow
    private void showStorePopup(ListView storeListView) {
        // The popup is 10 pixels narrower than the storehouse field and is shown 5 pixels to the
        // right, so it sits inside the field's edges; the -12 offset pulls it up under the field.
        storePopup = new PopupWindow(storeListView, store.getWidth() - 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        storePopup.setBackgroundDrawable(new BitmapDrawable());
        // A background drawable and focus let the popup take touches and the back key, so it can
        // be dismissed without choosing an item.
        storePopup.setFocusable(true);
        storePopup.showAsDropDown(store, 5, -12);
    }

    //加载库房列表
    private void loadStores() {
        LoadingResponseHandler storesRes = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                super.onSuccess(statusCode, headers, res);
                Log.e("StoreList raw data", res.toString());
                try {
                    // Boolean.parseBoolean treats any text other than "true" (ignoring case) as
                    // false, so an unexpected STATUS value goes down the error branch. A missing
                    // key throws JSONException, which is only printed.
                    Boolean status = Boolean.parseBoolean(res.getString("STATUS"));
                    if (!status) {
                        int errorCode = Integer.parseInt(res.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMsg);
                        // Error codes 7 and 8 open the login screen and end the session; any other
                        // code only shows its message.
                        if (errorCode == 7||errorCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray companyjson = res.getJSONArray("storehouses");
                        Gson gson = new Gson();
                        // Replaces the whole list; the ListView and adapter are built from it in
                        // the handler's message 1.
                        stores = gson.fromJson(companyjson.toString(), storeType);
                        handler.sendMessage(handler.obtainMessage(1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject res) {
                super.onFailure(statusCode, headers, e, res);
            }
        };
        // Results come back through storesRes, which posts message 1 on success.
        Api.getStorehousesForSelect(areaId, companyId, storesRes);
    }

    //检查记录数据加载
    private void loadInspections() {

        LoadingResponseHandler inspectionsRes = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                super.onSuccess(statusCode, headers, res);
                Log.e("StoreDetail raw data", res.toString());
                try {
                    // Uses the same STATUS and INFO handling as loadStores, including the return
                    // to login on codes 7 and 8.
                    Boolean status = Boolean.parseBoolean(res.getString("STATUS"));
                    if (!status) {
                        int errorCode = Integer.parseInt(res.getString("INFO"));
                        String errorMsg = Api.getErrorMessage(errorCode);
                        ToastUtils.show(context, errorMsg);
                        if (errorCode == 7||errorCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        JSONArray inspectionjson = res.getJSONArray("inspections");
                        Gson gson = new Gson();
                        // The newly parsed list replaces the old one. Message 2 then builds a new
                        // adapter on it, which the reset button clears later.
                        inspections = gson.fromJson(inspectionjson.toString(), inspectionType);
                        ll_txt.setVisibility(View.VISIBLE);

                        // optString returns an empty string for a missing key, so an absent count
                        // is shown as 0; for example, "pass":"5" shows 合格5件.
                        if(!TextUtils.isEmpty(res.optString("pass"))){
                            txt_right.setText("合格"+res.optString("pass")+"件");
                        }else{
                            txt_right.setText("合格0件");
                        }

                        if(!TextUtils.isEmpty(res.optString("NG"))){
                            txt_unright.setText("不合格"+res.optString("NG")+"件");
                        }else{
                            txt_unright.setText("不合格0件");
                        }

                        if(!TextUtils.isEmpty(res.optString("noCheck"))){
                            txt_uncheck.setText("未检查"+res.optString("noCheck")+"件");
                        }else{
                            txt_uncheck.setText("未检查0件");
                        }

                        handler.sendMessage(handler.obtainMessage(2));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject res) {
                super.onFailure(statusCode, headers, e, res);
                ToastUtils.show(context, "网络已断开，请连接网络！");
            }
        };
        // With a limit of 2, "yyyy-MM" text splits into exactly the year and the month, and the
        // month keeps its leading zero, such as "03".
        String[] split = dateTime.getText().toString().split("-", 2);
        String year = split[0];
        String month = split[1];
        Api.getStorehouseInspectionRecords(storehouseId, companyId, checkResult, year, month, inspectionsRes);
    }


    /**
     * Message 1 builds the storehouse dropdown from stores; message 2 attaches the inspection
     * records to the page list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1://加载库房，显示在下拉框
                    storeListView = new ListView(context);
                    storeListView.setBackgroundResource(R.drawable.listview_background);
                    storeListView.setDivider(null);
                    storeListView.setDividerHeight(0);
                    storeAdapter = new StoreListAdapter(context, stores);
                    // The adapter is created with the parsed list and attached to a fresh
                    // ListView, and showStorePopup uses that ListView.
                    storeAdapter.notifyDataSetChanged();
                    storeListView.setAdapter(storeAdapter);
                    // With an empty list nothing is preselected, so storehouseId stays null and a
                    // query shows the "select a storehouse first" toast.
                    if (!stores.isEmpty()) {
                        store.setText(stores.get(0).getStorehouse_name());
                        storehouseId = stores.get(0).getStorehouse_id();
                    } else {
                        ToastUtils.show(context, "库房列表为空");
                    }
                    storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // The position indexes stores directly, because the adapter was built
                            // on that same list.
                            String lableName = stores.get(position).getStorehouse_name();
                            store.setText(lableName);
                            storehouseId = stores.get(position).getStorehouse_id();
                            storePopup.dismiss();
                        }
                    });
                    break;
                case 2://库房详情列表
                    inspectionAdapter = new StoreInspectionDetailAdapter(context, inspections);
                    mList.setAdapter(inspectionAdapter);
                    break;
            }

        }
    };


}
