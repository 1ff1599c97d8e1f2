/*
 * Lists ProjectInfo entries as simple rows showing a project name and id, inflating
 * my_clickable_rl_item. Rows are reused through the ViewHolder kept in each view's tag.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.ProjectInfo;

import java.util.ArrayList;

public class ProjectSelectAdapter extends BaseAdapter {
    /**
     * The empty list set here is replaced by the constructor argument, so passing null still makes
     * getCount throw.
     */
    private ArrayList<ProjectInfo> projects = new ArrayList<>();
    private Context context;

    public ProjectSelectAdapter(Context context,ArrayList<ProjectInfo> projects){
        this.context = context;
        this.projects = projects;
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so click handlers must read the project from their own
        // list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProjectInfo project = projects.get(position);
        final ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.my_clickable_rl_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Both texts are rewritten on every call, so a recycled row shows only the current
        // project.
        viewHolder.name.setText(project.getProject_name());
        viewHolder.id.setText(project.getProject_id());

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView name;
        @BindView(R.id.tv_item_id)
        TextView id;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
