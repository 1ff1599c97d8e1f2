/*
 * Shows a list of store inspection records, one row per StoreMsg. Each row has nine read-only
 * normal or abnormal choices, plus the inspector's name, the inspection date, the unit name and a
 * free-text result. getView reuses a recycled row by reading its ViewHolder from the view tag, or
 * else inflates province_store_inspection_list_item and binds a new holder through ButterKnife.
 * Each record field is then copied into the row, and every child of the nine radio groups is
 * disabled, so the list only displays results.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.StoreMsg;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * 仓库检查adapter
 */

public class StoreInspectionDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list shared with the caller, since the constructor stores the reference it is given.
     * It must be non-null, because getCount, getItem and getView use it without a check.
     */
    private ArrayList<StoreMsg> msgs = null;


    public StoreInspectionDetailAdapter(Context context, ArrayList<StoreMsg> msgs) {
        this.context = context;
        this.msgs = msgs;
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so IDs cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position must be within msgs, or get throws IndexOutOfBoundsException.
        final StoreMsg msg = msgs.get(position);
        ViewHolder viewHolder = null;
        // A non-null convertView is taken to be a row made below, with its ViewHolder already
        // stored in its tag.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.province_store_inspection_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Only the string "0" checks the normal button; any other value, including null or "1",
        // checks the abnormal one. For example, record1 = "0" selects radio_normal_1, while
        // record1 = null selects radio_abnormal_1. Both branches disable the group, so a recycled
        // row stays disabled whichever state it shows. The same rule repeats for records 2 to 9.
        if ("0".equals(msg.getRecord1())) {
            viewHolder.myRadioGroup1.check(R.id.radio_normal_1);
            disableRadioGroup(viewHolder.myRadioGroup1);
        } else {
            viewHolder.myRadioGroup1.check(R.id.radio_abnormal_1);
            disableRadioGroup(viewHolder.myRadioGroup1);
        }
        if ("0".equals(msg.getRecord2())) {
            viewHolder.myRadioGroup2.check(R.id.radio_normal_2);
            disableRadioGroup(viewHolder.myRadioGroup2);
        } else {
            viewHolder.myRadioGroup2.check(R.id.radio_abnormal_2);
            disableRadioGroup(viewHolder.myRadioGroup2);
        }
        if ("0".equals(msg.getRecord3())) {
            viewHolder.myRadioGroup3.check(R.id.radio_normal_3);
            disableRadioGroup(viewHolder.myRadioGroup3);
        } else {
            viewHolder.myRadioGroup3.check(R.id.radio_abnormal_3);
            disableRadioGroup(viewHolder.myRadioGroup3);
        }
        if ("0".equals(msg.getRecord4())) {
            viewHolder.myRadioGroup4.check(R.id.radio_normal_4);
            disableRadioGroup(viewHolder.myRadioGroup4);
        } else {
            viewHolder.myRadioGroup4.check(R.id.radio_abnormal_4);
            disableRadioGroup(viewHolder.myRadioGroup4);
        }
        if ("0".equals(msg.getRecord5())) {
            viewHolder.myRadioGroup5.check(R.id.radio_normal_5);
            disableRadioGroup(viewHolder.myRadioGroup5);
        } else {
            viewHolder.myRadioGroup5.check(R.id.radio_abnormal_5);
            disableRadioGroup(viewHolder.myRadioGroup5);
        }
        if ("0".equals(msg.getRecord6())) {
            viewHolder.myRadioGroup6.check(R.id.radio_normal_6);
            disableRadioGroup(viewHolder.myRadioGroup6);
        } else {
            viewHolder.myRadioGroup6.check(R.id.radio_abnormal_6);
            disableRadioGroup(viewHolder.myRadioGroup6);
        }
        if ("0".equals(msg.getRecord7())) {
            viewHolder.myRadioGroup7.check(R.id.radio_normal_7);
            disableRadioGroup(viewHolder.myRadioGroup7);
        } else {
            viewHolder.myRadioGroup7.check(R.id.radio_abnormal_7);
            disableRadioGroup(viewHolder.myRadioGroup7);
        }
        if ("0".equals(msg.getRecord8())) {
            viewHolder.myRadioGroup8.check(R.id.radio_normal_8);
            disableRadioGroup(viewHolder.myRadioGroup8);
        } else {
            viewHolder.myRadioGroup8.check(R.id.radio_abnormal_8);
            disableRadioGroup(viewHolder.myRadioGroup8);
        }
        if ("0".equals(msg.getRecord9())) {
            viewHolder.myRadioGroup9.check(R.id.radio_normal_9);
            disableRadioGroup(viewHolder.myRadioGroup9);
        } else {
            viewHolder.myRadioGroup9.check(R.id.radio_abnormal_9);
            disableRadioGroup(viewHolder.myRadioGroup9);
        }

        // Every text field is set on each call, even to null or empty, so no text from a recycled
        // row's previous record stays visible.
        viewHolder.name.setText(msg.getUser_name());
        // gmt_create holds epoch milliseconds as text and is parsed with Long.parseLong. A null or
        // empty value skips the formatting and clears the date text.
        if (!TextUtils.isEmpty(msg.getGmt_create())) {
            viewHolder.date.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(msg.getGmt_create()))));
        } else {
            viewHolder.date.setText("");
        }
        viewHolder.unit_name.setText(msg.getUnit_name());
        viewHolder.other_result.setText(msg.getOtherrecord());

        return convertView;
    }

    //设置RadioButton不可点击
    private void disableRadioGroup(RadioGroup radioGroup) {
        // Each direct child is disabled, whatever its type; views nested deeper are not reached,
        // and nothing in this adapter enables them again.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Holds one row's views; the fields are not private, so generated binding code in this package
     * can assign them.
     */
    class ViewHolder {
        @BindView(R.id.unit_name)
        TextView unit_name;
        @BindView(R.id.inspect_date)
        TextView date;
        @BindView(R.id.inspect_name)
        TextView name;
        @BindView(R.id.radio_group_1)
        RadioGroup myRadioGroup1;
        @BindView(R.id.radio_group_2)
        RadioGroup myRadioGroup2;
        @BindView(R.id.radio_group_3)
        RadioGroup myRadioGroup3;
        @BindView(R.id.radio_group_4)
        RadioGroup myRadioGroup4;
        @BindView(R.id.radio_group_5)
        RadioGroup myRadioGroup5;
        @BindView(R.id.radio_group_6)
        RadioGroup myRadioGroup6;
        @BindView(R.id.radio_group_7)
        RadioGroup myRadioGroup7;
        @BindView(R.id.radio_group_8)
        RadioGroup myRadioGroup8;
        @BindView(R.id.radio_group_9)
        RadioGroup myRadioGroup9;
        @BindView(R.id.other_result)
        TextView other_result;

        public ViewHolder(View view) {
            // Fills every @BindView field from view. This runs once per inflated row, and the
            // holder then lives in that row's tag.
            ButterKnife.bind(this, view);
        }
    }
}
