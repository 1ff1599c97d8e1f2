/*
 * Lists companies awaiting review as exmain_buy_item rows, each with agree and disagree controls
 * that send a decision through Api.verifyCompany. getView fills a recycled or newly inflated row
 * from a CompanyExamine and attaches click listeners that capture that row's record. Agree sends
 * "0" at once. Disagree first asks for confirmation in a MessageDialog and sends "2" only when the
 * user confirms. Both paths handle the reply the same way. A false STATUS shows the mapped error
 * message, and codes 7 and 8 also open LoginActivity and log the session out. Success removes the
 * record from the list and refreshes the rows.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.CompanyExamine;
import galrafen.com.blastbigdata.dialog.view.MessageDialog;
import galrafen.com.blastbigdata.location.LocationUpdateListener;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamineBuyListAdapter extends BaseAdapter {

    /**
     * Stored as passed in, so successful reviews remove entries from the caller's own list object.
     */
    private ArrayList<CompanyExamine> companies = null;
    private Context context;
    /**
     * Shared by both buttons on every row. Each click replaces it with a new handler, and the
     * disagree dialog's confirm action reads this field at the moment it is pressed.
     */
    private com.loopj.android.http.JsonHttpResponseHandler responseHandler = null;

    public ExamineBuyListAdapter(Context context, ArrayList<CompanyExamine> companies) {
        this.context = context;
        this.companies = companies;
        // Network location updates with 0 ms and 0 m minimums arrive as often as the provider
        // reports. Without location permission Android throws SecurityException here. Each new
        // adapter replaces the listener registered before.
        LocationUpdateListener.requestUpdates(context);
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the rows carry no distinct ids.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Declared final so the click listeners below can capture it. Each listener acts on the
        // record that was bound when it was attached.
        final CompanyExamine company = companies.get(position);
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.exmain_buy_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // All fields are set on every call because a recycled row still shows the previous
        // record's text.
        viewHolder.companyName.setText(company.getCompany_name());
        viewHolder.companyAddress.setText(company.getOrg_address());
        viewHolder.companyOwner.setText(company.getCompany_owner());
        viewHolder.companyTel.setText(company.getCompany_tel());
        viewHolder.companyBusinessLicenseNo.setText(company.getCompany_business_license_no());

        // Only type codes "0" and "1" set a label. Any other value clears the text.
        if ("0".equals(company.getCompany_type())) {
            viewHolder.companyType.setText("营业性");
        } else if ("1".equals(company.getCompany_type())) {
            viewHolder.companyType.setText("非营业性");
        } else {
            viewHolder.companyType.setText("");
        }
        // Level codes "1" to "4" each pick a label. Any other value, including null, shows 无.
        if ("1".equals(company.getCompany_level())) {
            viewHolder.companyLevel.setText("一级");
        } else if ("2".equals(company.getCompany_level())) {
            viewHolder.companyLevel.setText("二级");
        } else if ("3".equals(company.getCompany_level())) {
            viewHolder.companyLevel.setText("三级");
        } else if ("4".equals(company.getCompany_level())) {
            viewHolder.companyLevel.setText("四级");
        } else {
            viewHolder.companyLevel.setText("无");
        }
        viewHolder.companyBlastingQualificationNo.setText(company.getCompany_blasting_qualification_no());

        // The timeout is read as epoch milliseconds in a decimal string. An empty string shows 无,
        // while null or non-digit text makes parseLong throw NumberFormatException.
        if (!"".equals(company.getBlasting_qualification_timeout())) {
            viewHolder.blastingQualificationTimeout.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(company.getBlasting_qualification_timeout()))));
        } else {
            viewHolder.blastingQualificationTimeout.setText("无");
        }

        // setOnClickListener replaces the listener from any earlier binding of this recycled row,
        // so a click acts on the record bound last.
        viewHolder.companyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click requests location updates again, in place of the listener before.
                LocationUpdateListener.requestUpdates(context);
                // A new handler is built on each click so that it captures this row's company. It
                // is stored in the shared field before the request is sent.
                responseHandler = new LoadingResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // The parent handler runs first, before any toast or list change below.
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // STATUS arrives as a string, and parseBoolean returns true only for
                            // "true" in any letter case. If the key is missing, getString throws
                            // JSONException, which is caught below.
                            boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                            if (!status) {
                                // INFO must be an integer string. Otherwise parseInt throws
                                // NumberFormatException, which the JSONException catch below does
                                // not handle.
                                int errorCode = Integer.parseInt(response.getString("INFO"));
                                String message = Api.getErrorMessage(errorCode);
                                ToastUtils.show(context, message);
                                // For codes 7 and 8 the user is sent to the login screen and the
                                // session ends. Every failing status returns without changing the
                                // list.
                                if (errorCode == 7 || errorCode == 8) {
                                    Intent loginIntent = new Intent(context, LoginActivity.class);
                                    context.startActivity(loginIntent);
                                    SessionManager.getInstance().logout();
                                }
                                return;
                            }
                            ToastUtils.show(context, "提交成功");
                            // Removes the company this row was bound to, then refreshes the list.
                            companies.remove(company);
                            // The list redraws from the shortened list, so the removed company's
                            // row disappears.
                            notifyDataSetChanged();

                        } catch (JSONException e) {
                            // A malformed reply only prints the stack trace. No toast is shown,
                            // and the list stays unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        // On a failed request the user sees a generic network error toast, and the
                        // list stays unchanged.
                        ToastUtils.show(context, "网络异常，请检查网络设置");
                    }
                };
                // Sends "0" with this company's org id immediately, with no confirmation step. The
                // handler built above processes the reply.
                Api.verifyCompany("0", company.getOrg_id(), responseHandler);
            }
        });

        viewHolder.companyDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with agree, location updates are requested again before anything else
                // happens.
                LocationUpdateListener.requestUpdates(context);
                // This handler is used only if the dialog is confirmed. Cancelling leaves it
                // unused.
                responseHandler = new LoadingResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                            if (!status) {
                                int errorCode = Integer.parseInt(response.getString("INFO"));
                                String message = Api.getErrorMessage(errorCode);
                                ToastUtils.show(context, message);
                                if (errorCode == 7 || errorCode == 8) {
                                    Intent loginIntent = new Intent(context, LoginActivity.class);
                                    context.startActivity(loginIntent);
                                    SessionManager.getInstance().logout();
                                }
                                return;
                            }
                            ToastUtils.show(context, "提交成功");
                            companies.remove(company);
                            notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtils.show(context, "网络异常，请检查网络设置");
                    }
                };
                // Nothing is sent until the user presses the confirm button in this dialog.
                new MessageDialog(context, 0).setTitleText("不通过")
                        .setMessageText("点击“确定”，将反馈给该单位您的审核不通过的信息")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setCancelVisible(true)
                        .setCancelListener(new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onAction(MessageDialog dialog) {
                                // Cancel only closes the dialog, and no request is sent.
                                dialog.dismiss();
                            }
                        }).setConfirmListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onAction(MessageDialog dialog) {
                        // Sends "2" with the org id, using whatever handler the shared field holds
                        // at this moment. The dialog then closes without waiting for the reply.
                        Api.verifyCompany("2", company.getOrg_id(), responseHandler);
                        dialog.dismiss();
                    }
                })
                        .show();
            }
        });
        return convertView;
    }

    /**
     * Some fields bind to ids with other names: companyLevel binds to blasting_level, and
     * companyType binds to company_level. So the level label appears in blasting_level and the
     * type label in company_level.
     */
    class ViewHolder {

        @BindView(R.id.company_name)
        TextView companyName;

        @BindView(R.id.company_address)
        TextView companyAddress;

        @BindView(R.id.blasting_level)
        TextView companyLevel;

        @BindView(R.id.company_level)
        TextView companyType;

        @BindView(R.id.society_code)
        TextView companyBusinessLicenseNo;

        @BindView(R.id.company_owner)
        TextView companyOwner;

        @BindView(R.id.phone_number)
        TextView companyTel;

        @BindView(R.id.blasting_quality_level_no)
        TextView companyBlastingQualificationNo;

        @BindView(R.id.blasting_quality_level_time)
        TextView blastingQualificationTimeout;

        /**
         * Agree and disagree are text views that act as buttons. getView attaches their click
         * listeners on every call.
         */
        @BindView(R.id.company_agree)
        TextView companyAgree;

        @BindView(R.id.company_disagree)
        TextView companyDisagree;

        public ViewHolder(View view) {

            // Until this call the annotated fields are null. It binds them to the matching views
            // inside the given row.
            ButterKnife.bind(this, view);
        }
    }
}
