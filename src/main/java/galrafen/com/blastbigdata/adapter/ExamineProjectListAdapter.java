/*
 * Fills each row of a review list of blasting projects from a ProjectExamine: project names,
 * companies, a level label, a material summary, personnel, storehouses and formatted dates. The
 * agree button passes the project id to ExamineProjectConfirm. The disagree button opens a
 * MessageDialog and calls Api.verifyProjectOnly only when the user confirms, using the handler
 * kept in the callback field. On a true STATUS that handler removes the item from the caller's
 * ArrayList and refreshes the list. On a false one it shows the text Api.getErrorMessage gives for
 * INFO and, for some codes, sends the user to LoginActivity.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.activity.ExamineProjectConfirm;
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.BlastingMaterial;
import galrafen.com.blastbigdata.bean.ProjectExamine;
import galrafen.com.blastbigdata.dialog.view.MessageDialog;
import galrafen.com.blastbigdata.location.LocationUpdateListener;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamineProjectListAdapter extends BaseAdapter {
    /**
     * Used by every row and callback to inflate rows, start activities, build the dialog and show
     * toasts.
     */
    private Context context = null;
    /**
     * The caller's own list is held here, not a copy, so a successful rejection removes the item
     * from the caller's list as well.
     */
    private ArrayList<ProjectExamine> projects = null;
    /**
     * One handler is shared by all rows, and each disagree click replaces it. The confirm listener
     * reads this field when it is pressed, so it sends whichever handler the most recent disagree
     * click built.
     */
    private com.loopj.android.http.JsonHttpResponseHandler callback = null;

    public ExamineProjectListAdapter(Context context, ArrayList<ProjectExamine> projects) {
        this.context = context;
        this.projects = projects;
        // Zero minimum time and distance ask the network provider for every fix it produces. Each
        // new adapter replaces the listener registered before.
        LocationUpdateListener.requestUpdates(context);
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; rows are addressed only by
        // position.
        return 0;
    }

    /**
     * Reuses the recycled row's ViewHolder from its tag, or inflates examine_project_item and tags
     * a new holder. It then resets every text and both click listeners, so nothing from the row's
     * previous project carries over. position is final because the disagree handler captures it
     * for removal.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ProjectExamine project = projects.get(position);

        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.examine_project_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.projectName.setText(project.getProject_name());
        viewHolder.projectAddress.setText(project.getProject_add());
        viewHolder.entrustCompany.setText(project.getEntrust_company());
        viewHolder.evaluationCompany.setText(project.getEvaluation_company());
        viewHolder.blastCompany.setText(project.getCompany_name());
        viewHolder.managementCompany.setText(project.getManagement_company());
        // Maps the level code to a grade label. "1" to "4" give grades A, B, C and D-or-below, and
        // "5" gives no grade; for example, "3" shows C级爆破作业项目. Any other value, null included,
        // clears the text so a recycled row keeps no old label.
        if ("1".equals(project.getProject_level())) {
            viewHolder.projectLevel.setText("A级爆破作业项目");
        } else if ("2".equals(project.getProject_level())) {
            viewHolder.projectLevel.setText("B级爆破作业项目");
        } else if ("3".equals(project.getProject_level())) {
            viewHolder.projectLevel.setText("C级爆破作业项目");
        } else if ("4".equals(project.getProject_level())) {
            viewHolder.projectLevel.setText("D级及以下爆破作业项目");
        } else if ("5".equals(project.getProject_level())) {
            viewHolder.projectLevel.setText("无级别");
        } else {
            viewHolder.projectLevel.setText("");
        }

        // Builds one entry per material: the name, a full-width colon, the amount and a unit
        // chosen from the name. The unit is 公斤 when the name contains 炸药, else 发 when it contains
        // 雷管, else 米. For example, 乳化炸药 with 200 and 雷管 with 50 give "乳化炸药：200公斤\n雷管：50发".
        StringBuilder explosiveAmount = new StringBuilder();
        for (int i = 0; i < project.getBlastingMaterialList().size(); i++) {
            // Every entry but the last ends with a newline, so the summary has no trailing line
            // break; the two branches differ only in that.
            if (i < project.getBlastingMaterialList().size() - 1) {
                // 炸药 is tested before 雷管, so a name containing both is given in 公斤.
                if (project.getBlastingMaterialList().get(i).getBlasting_material_name().contains("炸药")) {
                    explosiveAmount.append(project.getBlastingMaterialList().get(i).getBlasting_material_name() + "：" +
                            project.getBlastingMaterialList().get(i).getExplosiveAmount() + "公斤" + "\n");
                } else if (project.getBlastingMaterialList().get(i).getBlasting_material_name().contains("雷管")) {
                    explosiveAmount.append(project.getBlastingMaterialList().get(i).getBlasting_material_name() + "：" +
                            project.getBlastingMaterialList().get(i).getExplosiveAmount() + "发" + "\n");
                } else {
                    explosiveAmount.append(project.getBlastingMaterialList().get(i).getBlasting_material_name() + "：" +
                            project.getBlastingMaterialList().get(i).getExplosiveAmount() + "米" + "\n");
                }
            } else {
                if (project.getBlastingMaterialList().get(i).getBlasting_material_name().contains("炸药")) {
                    explosiveAmount.append(project.getBlastingMaterialList().get(i).getBlasting_material_name() + "：" +
                            project.getBlastingMaterialList().get(i).getExplosiveAmount() + "公斤");
                } else if (project.getBlastingMaterialList().get(i).getBlasting_material_name().contains("雷管")) {
                    explosiveAmount.append(project.getBlastingMaterialList().get(i).getBlasting_material_name() + "：" +
                            project.getBlastingMaterialList().get(i).getExplosiveAmount() + "发");
                } else {
                    explosiveAmount.append(project.getBlastingMaterialList().get(i).getBlasting_material_name() + "：" +
                            project.getBlastingMaterialList().get(i).getExplosiveAmount() + "米");
                }
            }
        }

        // Each entry adds at least the colon, so the text is empty only when the material list is
        // empty; the row then shows 无.
        if (!"".equals(explosiveAmount.toString())) {
            viewHolder.eAmount.setText(explosiveAmount.toString());
        } else {
            viewHolder.eAmount.setText("无");
        }
        viewHolder.techDirector.setText(project.getEngineer());
        viewHolder.blaster.setText(project.getBlaster());
        viewHolder.safer.setText(project.getSafer());
        viewHolder.keeper.setText(project.getKeeper());
        viewHolder.supervision.setText(project.getSupervision());
        viewHolder.store.setText(project.getStorehouseNames());
        // All three dates go straight to DateUtil.formatDate, with no empty-string check.
        viewHolder.applyTime.setText(DateUtil.formatDate(project.getGmt_create()));
        viewHolder.startTime.setText(DateUtil.formatDate(project.getStart_time()));
        viewHolder.endTime.setText(DateUtil.formatDate(project.getEnd_time()));
        viewHolder.agreeProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirm screen with the project id in a Bundle under "projectId"; the
                // list is not changed here.
                Intent intent = new Intent(context, ExamineProjectConfirm.class);
                Bundle bundle = new Bundle();
                bundle.putString("projectId", project.getProject_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        viewHolder.disagreeProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location updates are requested again on every disagree click, before the dialog
                // is shown.
                LocationUpdateListener.requestUpdates(context);
                // A new handler is built on each click and stored in the shared field; it is used
                // only if the user confirms.
                callback = new LoadingResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // Boolean.parseBoolean returns true only for "true" in any letter
                            // case, so any other STATUS text is treated as a failure.
                            boolean status = Boolean.parseBoolean(response.getString("STATUS"));
                            if (!status) {
                                // INFO must be integer text here; the catch below handles only
                                // JSONException, such as a missing STATUS or INFO key.
                                int errorCode = Integer.parseInt(response.getString("INFO"));
                                String errorMsg = Api.getErrorMessage(errorCode);
                                ToastUtils.show(context, errorMsg);
                                // codes 7 and 8 require logging in again
                                if (errorCode == 7 || errorCode == 8) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
                                    SessionManager.getInstance().logout();
                                }
                            } else {
                                ToastUtils.show(context, "提交成功");
                                // Removes the entry at the position captured when this row was
                                // bound. notifyDataSetChanged then makes the ListView read
                                // getCount again and rebind the visible rows, which gives them
                                // listeners with current positions.
                                projects.remove(position);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // The superclass handling runs first; then the same network-error toast is
                        // shown whatever the status code.
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtils.show(context, "网络异常，请检查网络设置");
                    }
                };
                // The rejection is sent only from the confirm button, and cancel dismisses the
                // dialog with no request. The title and message warn that confirming reports the
                // failed review to the unit.
                MessageDialog messageDialog = new MessageDialog(context, 0);
                messageDialog.setTitleText("不通过");
                messageDialog.setMessageText("点击“确定”，将反馈给该单位您的审核不通过的信息");
                messageDialog.setCancelText("取消");
                messageDialog.setConfirmText("确定");
                messageDialog.setCancelVisible(true);
                messageDialog.setCancelListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onAction(MessageDialog dialog) {
                        dialog.dismiss();
                    }
                });
                messageDialog.setConfirmListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onAction(MessageDialog dialog) {
                        // Sends the project id with the current callback field and dismisses the
                        // dialog at once, without waiting for the reply.
                        Api.verifyProjectOnly(project.getProject_id(), callback);
                        dialog.dismiss();
                    }
                });
                messageDialog.show();
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.project_address)
        TextView projectAddress;
        @BindView(R.id.entrust_company)
        TextView entrustCompany;
        @BindView(R.id.blast_company)
        TextView blastCompany;
        @BindView(R.id.evaluation_company)
        TextView evaluationCompany;
        @BindView(R.id.management_company)
        TextView managementCompany;
        @BindView(R.id.project_level)
        TextView projectLevel;
        @BindView(R.id.eAmount)
        TextView eAmount;
        @BindView(R.id.technical_director)
        TextView techDirector;
        @BindView(R.id.blaster)
        TextView blaster;
        @BindView(R.id.safer)
        TextView safer;
        @BindView(R.id.keeper)
        TextView keeper;
        @BindView(R.id.supervision)
        TextView supervision;
        @BindView(R.id.store)
        TextView store;
        @BindView(R.id.apply_time)
        TextView applyTime;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.agree_project)
        Button agreeProject;
        @BindView(R.id.disagree_project)
        Button disagreeProject;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
