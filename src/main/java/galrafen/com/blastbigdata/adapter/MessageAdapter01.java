/*
 * Lists one row per Operating, showing its area and a message count. Tapping a row opens one of
 * two message screens, chosen by the entry's type, and passes the area id under "areaId". The
 * adapter reads the caller's list directly and never changes it.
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

public class MessageAdapter01 extends BaseAdapter {
    private Context context = null;

    private ArrayList<Operating> operatings = null;

    public MessageAdapter01(Context context, ArrayList<Operating> operatings) {
        this.context = context;
        this.operatings = operatings;
    }


    @Override
    public int getCount() {
        return operatings.size();
    }

    @Override
    public Object getItem(int position) {
        return operatings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are identified only by position.
        return 0;
    }

    /**
     * Reuses the tagged ViewHolder or inflates item_province_store, then sets both texts and
     * replaces the row's click listener, so a recycled row always opens the entry it now shows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Operating operating = operatings.get(position);

        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(this.context, R.layout.item_province_store, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.cityName.setText(operating.getArea());
        // Shows the count as "消息 N 条"; for example, a count of 5 gives "消息 5 条".
        viewHolder.txt_store.setText("消息 " + operating.getOperatingCount() + " 条");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 3 opens the province message screen
                if (Integer.parseInt(operating.getType()) != 3) {
                    Intent intent = new Intent(context, MessageActivity02.class);
                    intent.putExtra("areaId", operating.getAreaid());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MessageActivity.class);
                    intent.putExtra("areaId", operating.getAreaid());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the area name and count views and is kept in the row's tag; both ids must exist in
     * item_province_store for ButterKnife to bind them.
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
