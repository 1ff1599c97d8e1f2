/*
 * Shows the details of one blasting-material transport task. onCreate takes the serialized News
 * item from the intent extras. loadTaskInfo then asks Api.getTransportTaskDetail for the task with
 * that item's blasting task id. On a reply whose STATUS is true, the "transportTaskInfo" object is
 * parsed with Gson into taskInfo, and showDetails copies its fields into the bound text views. A
 * false STATUS shows the mapped error, and codes 7 or 8 also open the login screen and log out.
 * taskInfo stays null until such a reply arrives, so showDetails runs only from the success
 * callback.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.News;
import galrafen.com.blastbigdata.bean.TransportMaterial;
import galrafen.com.blastbigdata.bean.TransportTaskInfo;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsTransportDetail extends BaseActivity {

    private News newsItem;
    private TransportTaskInfo taskInfo;

    @BindView(R.id.general_blue_title_tv)
    TextView titleText;

    @BindView(R.id.start_place)
    TextView startPlace;

    @BindView(R.id.end_place)
    TextView endPlace;

    @BindView(R.id.via_place1)
    TextView viaPlace1;

    @BindView(R.id.via_place2)
    TextView viaPlace2;

    @BindView(R.id.via_place3)
    TextView viaPlace3;

    @BindView(R.id.driver)
    TextView driver;

    @BindView(R.id.escort)
    TextView escort;

    @BindView(R.id.material)
    TextView material;

    @BindView(R.id.transport_number)
    TextView transportNumber;

    @BindView(R.id.current_state)
    TextView currentState;

    @BindView(R.id.task_start_time)
    TextView taskStartTime;

    @BindView(R.id.task_end_time)
    TextView taskEndTime;
    @BindView(R.id.entrust_company)
    TextView entrustompany;
    @BindView(R.id.transport_company)
    TextView transportCompany;

    @Override
    public int getLayoutId() {
        return R.layout.news_transport_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // newsItem is read before super.onCreate and must be present, because loadTaskInfo
        // dereferences it to build the request.
        newsItem = (News) bundle.getSerializable("newsItem");

        super.onCreate(savedInstanceState);
        // The request starts only after super.onCreate has returned; the views are filled later,
        // from the response callback.
        loadTaskInfo();
    }

    private void showDetails(){
        titleText.setText(taskInfo.getTruck_no());
        driver.setText(taskInfo.getDriverName());
        escort.setText(taskInfo.getEscortName());

        StringBuilder sb = new StringBuilder();
        // Builds one line per ordered material and picks the unit from the material name: a name
        // containing 炸药 gets 公斤, one containing 雷管 gets 发, and any other gets 米. For example, an
        // item whose name contains 雷管 with amount 50 adds "<name>：50发" and a newline.
        for (int i = 0; i < taskInfo.getOrderArticleList().size(); i++)
        {
            TransportMaterial item = taskInfo.getOrderArticleList().get(i);
            if (item.getBlasting_material_name().contains("炸药")){
                sb.append(item.getBlasting_material_name() + "：" + item.getAmount() +"公斤\n");
            }else if (item.getBlasting_material_name().contains("雷管")){
                sb.append(item.getBlasting_material_name() + "：" + item.getAmount() +"发\n");
            }else{
                sb.append(item.getBlasting_material_name() + "：" + item.getAmount() +"米\n");
            }

        }
        // The emptiness check comes before trim, so an empty material list shows 无; otherwise the
        // trailing newline of the last line is trimmed off.
        if (!"".equals(sb.toString())){
            material.setText(sb.toString().trim());
        }else{
            material.setText("无");
        }

        transportNumber.setText(taskInfo.getTransportNO());
        entrustompany.setText(taskInfo.getEntrustCompanyName());
        transportCompany.setText(taskInfo.getTransportCompanyName());
        startPlace.setText(taskInfo.getStart_location());
        endPlace.setText(taskInfo.getTarget_location());
        viaPlace1.setText(taskInfo.getViaLocation1());
        viaPlace2.setText(taskInfo.getViaLocation2());
        viaPlace3.setText(taskInfo.getViaLocation3());
        currentState.setText(getStatusText(taskInfo.getStatus()));
        taskStartTime.setText(DateUtil.formatTimestamp(taskInfo.startTime));
        // With status 3 the end-time view is left as it is. For other statuses it is cleared when
        // the expected arrival time is empty or equals task_time. Otherwise it shows the formatted
        // endTime field, not the expected arrival string that was compared.
        if (!taskInfo.getStatus().equals("3")){
            if(taskInfo.getTask_time().equals(taskInfo.getExpectedArrivaledTime()) || TextUtils.isEmpty(taskInfo.getExpectedArrivaledTime())){
                taskEndTime.setText("");
            }else{
                taskEndTime.setText(DateUtil.formatTimestamp(taskInfo.endTime));
            }
        }

    }

    /**
     * Maps status codes 1 to 6 to their labels; any other value, including null, gives an empty
     * string because each comparison calls equals on the literal.
     */
    private String getStatusText(String status){
        return "1".equals(status) ? "待执行" : "2".equals(status) ? "装货中" : "3".equals(status) ? "运输中" : "4".equals(status) ? "卸货中" : "5".equals(status) ? "返回中" : "6".equals(status) ? "已完成" : "";
    }

    private void loadTaskInfo() {
        LoadingResponseHandler handler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Boolean.parseBoolean yields true only for the text true, ignoring case, so
                    // any other STATUS value takes the error branch.
                    boolean ok = Boolean.parseBoolean(response.getString("STATUS"));
                    if(!ok) {
                        int errCode = Integer.parseInt(response.getString("INFO"));
                        String errMsg = Api.getErrorMessage(errCode);

                        ToastUtils.show(context, errMsg);

                        if (errCode == 7 || errCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // A missing transportTaskInfo object throws JSONException, which is only
                        // printed and leaves the views unfilled.
                        JSONObject payload = response.getJSONObject("transportTaskInfo");

                        Gson gson = new Gson();
                        taskInfo = gson.fromJson(payload.toString(), TransportTaskInfo.class);
                        showDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorInfo) {
                super.onFailure(statusCode, headers, throwable, errorInfo);
                ToastUtils.show(context, "网络异常，请检查网络设置");
            }
        };

        Api.getTransportTaskDetail(newsItem.getBlasting_task_id(), handler);
    }
}
