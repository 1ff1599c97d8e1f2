/*
 * Shows ProjectUser names, one per row inflated from a caller-chosen layout, and forwards taps on
 * a row's text view to a registered ItemClickListener. The caller passes the layout and list to
 * the constructor and registers the listener through setItemClickListener; getView reads the list
 * by position and routes each click back through that listener.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.ProjectUser;

import java.util.ArrayList;
import java.util.List;

public class ProjectUserAdapter extends BaseAdapter {
    private List<ProjectUser> users = new ArrayList<ProjectUser>();
    private Context context;
    /**
     * Overwritten by every getView call, so it refers only to the row built most recently.
     */
    private TextView itemTextView;
    LayoutInflater inflater;
    //自定义item的布局
    @LayoutRes
    int layoutResId;
    //自定义监听事件接口
    private ItemClickListener itemClickListener;

    public ProjectUserAdapter(Context context, @LayoutRes int layoutResId, List<ProjectUser> users) {
        this.context = context;
        this.users = users;
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position; for example, the third row reports 2.
        return i;
    }


    //GridView的点击事件
    public interface ItemClickListener {
        public void onItemClick(TextView itemTextView, ViewGroup parent, int position);//接口中的点击每一项的实现方法，参数自己定义
    }


    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        //布局转视图
        view = inflater.inflate(layoutResId, null);
        //寻找控件
        itemTextView = (TextView) view.findViewById(R.id.item_gridView_select);
        if (users != null) {
            itemTextView.setText(users.get(position).getUser_name());
        }

        // position and parent are final so the listener can capture them, and a tap on row 2
        // reports position 2. A listener must be registered before any tap reaches here.
        itemTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当点击Item项时，引用接口中的方法
                itemClickListener.onItemClick((TextView) view, parent, position);
            }
        });
        return view;
    }
}
