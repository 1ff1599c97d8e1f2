/*
 * Shows each ProjectInfo as a clickable row with its project name and id, reusing recycled rows
 * through the ViewHolder kept in the view tag.
 */
package galrafen.com.blastbigdata.adapter;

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

public class ProjectListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list made here is replaced by the constructor argument, which must be non-null for
     * getCount to work.
     */
    private ArrayList<ProjectInfo> items = new ArrayList<ProjectInfo>();
    public ProjectListAdapter(Context context, ArrayList<ProjectInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs a row's ProjectInfo must read it
        // from the list given to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProjectInfo item = items.get(position);
        ViewHolder holder;
        // A recycled row keeps its holder as tag; both text views are overwritten below, so no old
        // values remain.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.my_clickable_rl_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.name.setText(item.getProject_name());
        holder.id.setText(item.getProject_id());
        return convertView;
    }

    class ViewHolder
    {
        @BindView(R.id.tv_item_name)
        TextView name;
        @BindView(R.id.tv_item_id)
        TextView id;
        public ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }
    }
}
