/*
 * Shows People01 records as rows, one per area, with the area name and its counts of engineers,
 * blasters, storekeepers and safety officers, and opens a follow-up screen on tap. Rows are
 * recycled through a ViewHolder kept in each view's tag. getView refills every text view and swaps
 * in a fresh click listener on each call, so a reused row never keeps a previous record's text or
 * target. Type 3 leads to PeopleCompanyGroupActivity and any other type to PeopleActivity02, each
 * carrying the record's areaId as "areaId".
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
import galrafen.com.blastbigdata.activity.PeopleCompanyGroupActivity;
import galrafen.com.blastbigdata.activity.PeopleActivity02;
import galrafen.com.blastbigdata.bean.People01;

import java.util.ArrayList;

/**
 * 描述：爆破人员统计适配器
 */
public class PeopleAdapter02 extends BaseAdapter {

    private Context context;
    //数据源
    private ArrayList<People01> items = null;

    public PeopleAdapter02(Context context, ArrayList<People01> items) {
        super();
        this.context = context;
        // The list is held by reference, not copied, so edits made by the caller appear once rows
        // are requested again.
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

        ViewHolder holder = null;
        final People01 people = items.get(position);

        if (convertView != null) {
            // A reused row gets back the holder saved in its tag when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.province_alarm_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.cityName.setText(people.getArea());
        // txt_upNum, bound to all_alarm_count, gets the engineer and blaster sums. For example, 2
        // and 7 give "工程技术人员 2 人 爆破员 7 人".
        holder.txt_upNum.setText("工程技术人员 " + people.getEngineerAllSum() + " 人 " + "爆破员 " + people.getBasblastingPersonSum() + " 人");
        // txt_doNum, bound to unhandled_alarm_count, gets the storekeeper and safety officer sums.
        holder.txt_doNum.setText("保管员 " + people.getStorehousePersonSum() + " 人 " + "安全员 " + people.getSecurityOfficerPsersonSum() + " 人");

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type string has to parse as an integer, or the tap throws
                // NumberFormatException. For example, "3" goes to the company group screen and "2"
                // goes to PeopleActivity02.
                if (Integer.parseInt(people.getType()) != 3) {
                    Intent intent1 = new Intent(context, PeopleActivity02.class);
                    intent1.putExtra("areaId", people.getAreaid());
                    context.startActivity(intent1);
                }
                else {
                    Intent intent2 = new Intent(context, PeopleCompanyGroupActivity.class);
                    intent2.putExtra("areaId", people.getAreaid());
                    context.startActivity(intent2);
                }
            }
        });
        return convertView;
    }

    /**
     * Row holder whose three text views ButterKnife binds once, when the row is inflated.
     */
    class ViewHolder {
        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.unhandled_alarm_count)
        TextView txt_doNum;
        @BindView(R.id.all_alarm_count)
        TextView txt_upNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
