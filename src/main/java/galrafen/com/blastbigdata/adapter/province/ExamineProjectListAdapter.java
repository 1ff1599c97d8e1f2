/*
 * Supplies read-only rows to an adapter view, one card per ProjectExamine, showing its project,
 * companies, level, blasting materials, staff, storehouses and three dates. The caller's list
 * backs both the count and every row. getView either reuses a recycled row through the ViewHolder
 * kept in its tag, or inflates examine_project_item and binds a new holder. Every text field is
 * written on each call, so a recycled row never keeps the previous project's values. Level codes
 * become labels, empty fields become "无", and millisecond strings become dates through DateUtil.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.ProjectExamine;
import galrafen.com.blastbigdata.location.LocationUpdateListener;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class ExamineProjectListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list itself, not a copy, so items added or removed there change
     * getCount and getView; the view learns of it only through notifyDataSetChanged. A null list
     * makes getCount throw.
     */
    private ArrayList<ProjectExamine> projects = null;
    private com.loopj.android.http.JsonHttpResponseHandler httpClient = null;

    public ExamineProjectListAdapter(Context context,ArrayList<ProjectExamine> projects) {
        this.context = context;
        this.projects = projects;
        //监听位置
        // Each new adapter replaces the network-provider listener registered before with its own,
        // using a 0 ms and 0 m minimum, so updates come as often as the provider sends them.
        LocationUpdateListener.requestUpdates(context);
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ProjectExamine at that position; an out-of-range position throws
        // IndexOutOfBoundsException from the ArrayList.
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must tell rows apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ProjectExamine project = projects.get(position);
        final ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so the view binding in the
        // ViewHolder constructor runs only once per inflated row.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // resolved against the list.
            convertView = View.inflate(context, R.layout.examine_project_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        viewHolder.projectName.setText((project.getProject_name()));
        viewHolder.projectAddress.setText(project.getProject_add());
        viewHolder.entrustCompany.setText((project.getEntrust_company()));
        viewHolder.evaluationCompany.setText(project.getEvaluation_company());
        viewHolder.blastCompany.setText(project.getCompany_name());
        // Only the empty string is replaced by "无"; a null value goes straight to setText.
        if(!"".equals(project.getManagement_company())){
            viewHolder.managementCompany.setText(project.getManagement_company());
        }else{
            viewHolder.managementCompany.setText("无");
        }
        // Codes "1" to "5" map to the A, B, C, D-and-below and no-level labels. Any other value,
        // null included, sets blank text, which also clears a label left on a recycled row.
        // Example: "2" shows "B级爆破作业项目".
        if("1".equals(project.getProject_level())){
            viewHolder.projectLevel.setText("A级爆破作业项目");
        }else if("2".equals(project.getProject_level())){
            viewHolder.projectLevel.setText("B级爆破作业项目");
        }else if("3".equals(project.getProject_level())) {
            viewHolder.projectLevel.setText("C级爆破作业项目");
        }else if ("4".equals(project.getProject_level())){
            viewHolder.projectLevel.setText("D级及以下爆破作业项目");
        }else if("5".equals(project.getProject_level())){
            viewHolder.projectLevel.setText("无级别");
        }else{
            viewHolder.projectLevel.setText("");
        }

        StringBuilder explosiveDetailStringBuilder = new StringBuilder();

        //获取爆破器材明细字符串
        for(int i = 0; i < project.getBlastingMaterialList().size(); i++){
            if(i < project.getBlastingMaterialList().size() - 1){
                if(project.getBlastingMaterialList().get(i).getBlasting_material_name().contains("炸药")){
                    explosiveDetailStringBuilder.append(project.getBlastingMaterialList().get(i).getBlasting_material_name()+"："+project.getBlastingMaterialList().get(i).getExplosiveAmount()+"公斤"+"\n");
                }else if(project.getBlastingMaterialList().get(i).getBlasting_material_name().contains("雷管")){
                    explosiveDetailStringBuilder.append(project.getBlastingMaterialList().get(i).getBlasting_material_name()+"："+project.getBlastingMaterialList().get(i).getExplosiveAmount()+"发"+"\n");
                }else{
                    explosiveDetailStringBuilder.append(project.getBlastingMaterialList().get(i).getBlasting_material_name()+"："+project.getBlastingMaterialList().get(i).getExplosiveAmount()+"米"+"\n");
                }
            }else{
                if(project.getBlastingMaterialList().get(i).getBlasting_material_name().contains("炸药")){
                    explosiveDetailStringBuilder.append(project.getBlastingMaterialList().get(i).getBlasting_material_name()+"："+project.getBlastingMaterialList().get(i).getExplosiveAmount()+"公斤");
                }else if(project.getBlastingMaterialList().get(i).getBlasting_material_name().contains("雷管")){
                    explosiveDetailStringBuilder.append(project.getBlastingMaterialList().get(i).getBlasting_material_name()+"："+project.getBlastingMaterialList().get(i).getExplosiveAmount()+"发");
                }else{
                    explosiveDetailStringBuilder.append(project.getBlastingMaterialList().get(i).getBlasting_material_name()+"："+project.getBlastingMaterialList().get(i).getExplosiveAmount()+"米");
                }
            }
        }
        // An empty material list leaves the builder empty, so "无" is shown instead.
        if(!"".equals(explosiveDetailStringBuilder.toString())){
            viewHolder.eAmount.setText(explosiveDetailStringBuilder.toString());
        }else{
            viewHolder.eAmount.setText("无");
        }

        viewHolder.techDirector.setText(project.getEngineer());
        viewHolder.blaster.setText(project.getBlaster());
        viewHolder.safer.setText(project.getSafer());
        viewHolder.keeper.setText(project.getKeeper());
        // As with the management company, only "" becomes "无".
        if(!"".equals(project.getSupervision())) {
            viewHolder.supervision.setText(project.getSupervision());
        }else{
            viewHolder.supervision.setText("无");
        }
        viewHolder.store.setText(project.getStorehouseNames());
        // The creation, start and end times are expected as decimal millisecond strings. An empty,
        // null or non-numeric value makes Long.parseLong throw NumberFormatException, and the row
        // is not built.
        viewHolder.applyTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(project.getGmt_create()))));
        viewHolder.startTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(project.getStart_time()))));
        viewHolder.endTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(project.getEnd_time()))));
        // The bottom button row is hidden on every call, including for recycled rows.
        viewHolder.bottomButtonLinear.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Holds the row's views, which ButterKnife.bind fills from the ids listed below. One holder
     * lives in each inflated row's tag.
     */
    class ViewHolder {
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.project_address)
        TextView projectAddress;
        @BindView(R.id.entrust_company)
        TextView entrustCompany;
        @BindView(R.id.evaluation_company)
        TextView evaluationCompany;
        @BindView(R.id.blast_company)
        TextView blastCompany;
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
        @BindView(R.id.apply_time)
        TextView applyTime;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.bottom_button_linear)
        LinearLayout bottomButtonLinear;
        @BindView(R.id.store)
        TextView store;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
