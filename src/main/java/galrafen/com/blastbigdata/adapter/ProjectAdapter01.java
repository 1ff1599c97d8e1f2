/*
 * Lists one row per Project01 area, with the area name and its project count. getView reuses a row
 * and its tagged holder, or inflates item_province_store and binds a holder through Butter Knife.
 * Tapping a row routes by the project's type: type 3 opens ProjectCompanyGroupActivity, and any
 * other type opens ProjectActivity02. Both receive the row's area id as "areaId".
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

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.ProjectActivity02;
import galrafen.com.blastbigdata.activity.ProjectCompanyGroupActivity;
import galrafen.com.blastbigdata.bean.Project01;

import java.util.ArrayList;

public class ProjectAdapter01 extends BaseAdapter{

    private Context context;
    /**
     * Held by reference from the constructor. getCount and getView read it directly, so it must be
     * non-null.
     */
    private ArrayList<Project01> projects = null;

    public ProjectAdapter01(Context context, ArrayList<Project01> projects) {
        this.context = context;
        this.projects = projects;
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Project01 project = projects.get(position);
        ViewHolder holder;
        if(convertView != null){
            holder = (ViewHolder)convertView.getTag();
        }else{
            convertView = View.inflate(context, R.layout.item_province_store,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.cityName.setText(project.getArea());
        // For example, a count of 12 displays as "项目 12 个" (12 projects).
        holder.txt_store.setText("项目 " + project.getProjectCount() + " 个");
        // The listener is set on every bind so that a recycled row uses the project it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is parsed only when the row is tapped. A null or non-numeric type
                // throws NumberFormatException at that point, while "3" opens the company group
                // screen and "2" opens ProjectActivity02.
                if(Integer.parseInt(project.getType()) != 3){
                    Intent intent = new Intent(context, ProjectActivity02.class);
                    intent.putExtra("areaId",project.getAreaid());
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, ProjectCompanyGroupActivity.class);
                    intent.putExtra("areaId",project.getAreaid());
                    context.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    class ViewHolder{
        @BindView(R.id.city_name)
        TextView cityName;

        @BindView(R.id.txt_store)
        TextView txt_store;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
