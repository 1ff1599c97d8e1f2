/*
 * Shows a list of Operating records, one row per record, with the area name and its message count,
 * and opens a follow-up screen when a row is tapped. getView reuses a row's views through a
 * ViewHolder kept in the view's tag. It refills both text views from the record at that position
 * and replaces the row's click listener on each call, so a recycled row always opens the record it
 * now shows. The record's type picks the screen, and the record's areaId goes along as the
 * "areaId" extra.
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
import galrafen.com.blastbigdata.activity.MessageActivity02;
import galrafen.com.blastbigdata.activity.province.MessageActivity;
import galrafen.com.blastbigdata.bean.Operating;

import java.util.ArrayList;

/**
 * 描述：消息列表适配器
 */

public class MessageAdapter02 extends BaseAdapter {

    private Context context;
    //数据源
    private ArrayList<Operating> items = null;

    public MessageAdapter02(Context context, ArrayList<Operating> items) {
        super();
        this.context = context;
        // The caller's list is held by reference, so changes made to it later show up the next
        // time the list asks for rows.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MessageAdapter02.ViewHolder holder = null;
        final Operating operating = items.get(position);

        if (convertView != null) {
            // A recycled row already carries the holder that the else branch stored in its tag, so
            // its text views are not looked up again.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_province_store, null);
            holder = new MessageAdapter02.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.cityName.setText(operating.getArea());
        // For example, an operating count of 5 shows "消息 5 条".
        holder.txt_store.setText("消息 " + operating.getOperatingCount() + " 条");

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type must be an integer string, or parseInt throws NumberFormatException on tap.
                // Type 3 opens MessageActivity, and any other value, such as 1, opens
                // MessageActivity02.
                if (Integer.parseInt(operating.getType()) != 3) {
                    Intent intent1 = new Intent(context, MessageActivity02.class);
                    intent1.putExtra("areaId", operating.getAreaid());
                    context.startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(context, MessageActivity.class);
                    intent2.putExtra("areaId", operating.getAreaid());
                    context.startActivity(intent2);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's area and count text views, bound once by ButterKnife when the row is
     * inflated.
     */
    class ViewHolder {
        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.txt_store)
        TextView txt_store;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
