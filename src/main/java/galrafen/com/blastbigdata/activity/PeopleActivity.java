/*
 * Shows how many engineers, blasters, safety officers and warehouse managers a company and area
 * have, and opens the per-role screens. onCreate reads areaId and companyId from the intent and
 * calls loadCounts. Its success callback parses the "resourceBaseInfo" object into userAmount and
 * calls showCounts. Each row click starts the matching activity with the same companyId and
 * areaId, and the engineer row also hands over userAmount. A false STATUS shows the mapped error
 * and, for codes 7 or 8, sends the user to login and logs out.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.UserAmount;
import galrafen.com.blastbigdata.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PeopleActivity extends BaseActivity {

    @BindView(R.id.engineer_num)
    TextView engineerNum;

    @BindView(R.id.blaster_num)
    TextView blasterNum;

    @BindView(R.id.safety_officer_num)
    TextView safetyOfficerNum;

    @BindView(R.id.warehouse_manager_num)
    TextView warehouseManagerNum;

    private UserAmount userAmount;
    private String companyId;
    private String areaId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_people;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        areaId = intent.getStringExtra("areaId");
        // A missing or empty areaId becomes an empty string, so both the count request and the
        // extras passed on click carry a non-null area; companyId is passed on as received.
        if (TextUtils.isEmpty(areaId)) {
            areaId = "";
        }
        companyId = intent.getStringExtra("companyId");
        loadCounts();
    }

    private void showCounts(){
        // Each getter's string goes through setCountText, so a count the server omitted still
        // shows as zero people.
        setCountText(engineerNum, userAmount.getEngineerAllSum());
        setCountText(blasterNum, userAmount.getBasblastingPersonSum());
        setCountText(safetyOfficerNum, userAmount.getSecurityOfficerPsersonSum());
        setCountText(warehouseManagerNum, userAmount.getStorehousePersonSum());
    }

    /**
     * Appends the 人 suffix: null or empty becomes 0人, and a count of 12 becomes 12人.
     */
    private void setCountText(TextView textView, String text){
        if (TextUtils.isEmpty(text)) {
            textView.setText("0人");
        } else {
            textView.setText(text + "人");
        }
    }

    @Override
    protected String getTitleText() {
        return "人员信息";
    }

    @OnClick({
            R.id.engineer_rl,
            R.id.blaster_rl,
            R.id.safety_officer_rl,
            R.id.warehouse_manager_rl,
    })
    void onClick(View view) {
        switch (view.getId()) {
            // The engineer row packs its extras in a Bundle because it also passes the
            // serializable userAmount, which is still null if the counts request has not succeeded
            // yet.
            case R.id.engineer_rl:{
                Intent intent = new Intent(context, EngineerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("engineerAmount", userAmount);
                bundle.putString("companyId", companyId);
                bundle.putString("areaId", areaId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
                break;
            // The remaining rows pass only the two id strings as plain extras.
            case R.id.blaster_rl:{
                Intent intent = new Intent(context, BlasterActivity.class);
                intent.putExtra("companyId", companyId);
                intent.putExtra("areaId", areaId);
                startActivity(intent);
            }

                break;
            case R.id.safety_officer_rl:{
                Intent intent = new Intent(context, SafetyOfficerAcitvity.class);
                intent.putExtra("companyId", companyId);
                intent.putExtra("areaId", areaId);
                startActivity(intent);
            }
                break;
            case R.id.warehouse_manager_rl:{
                Intent intent = new Intent(context, WarehouseManagerActivity.class);
                intent.putExtra("companyId", companyId);
                intent.putExtra("areaId", areaId);
                startActivity(intent);
            }
                break;
            default:
                break;
        }

    }

    private void loadCounts() {
        LoadingResponseHandler handler = new LoadingResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Only a STATUS of true, in any case, is treated as success; anything else is
                    // read as an error whose INFO holds a numeric code.
                    boolean ok = Boolean.parseBoolean(response.getString("STATUS"));
                    if(!ok) {
                        int errCode = Integer.parseInt(response.getString("INFO"));
                        String errMsg = Api.getErrorMessage(errCode);

                        ToastUtils.show(context, errMsg);

                        // Codes 7 and 8 also route to LoginActivity and clear the session, after
                        // the error toast is shown.
                        if (errCode == 7 || errCode == 8) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            SessionManager.getInstance().logout();
                        }
                    } else {
                        // A reply without resourceBaseInfo throws JSONException, which is printed
                        // and leaves the counts unchanged.
                        JSONObject payload = response.getJSONObject("resourceBaseInfo");

                        Gson gson = new Gson();
                        userAmount = gson.fromJson(payload.toString(), UserAmount.class);
                        showCounts();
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

        // The area id goes first, then the company id.
        Api.getUserAmount(areaId, companyId, handler);
    }
}
