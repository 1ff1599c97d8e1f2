/*
 * Turns a list of ProjectMsg records into rows for a ListView. getView reuses a recycled row when
 * it gets one, finding its ViewHolder through the view tag, and otherwise inflates the row layout
 * and binds a new holder with ButterKnife. Every bind then resets all nine radio selections, the
 * date and the text fields from the record at that position, because a recycled row still shows
 * the record it last displayed. The list given to the constructor is kept by reference, not
 * copied.
 */
package galrafen.com.blastbigdata.adapter;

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
import galrafen.com.blastbigdata.bean.ProjectMsg;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Read-only list of inspection records. Each row shows nine normal/abnormal answers as locked
 * radio groups (records 1-3 and 5-10: the site form has no question 4), plus the inspector, date,
 * unit and other findings.
 */
public class ProjectInspectionDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null once constructed, since getCount, getItem and getView all read it without a
     * check.
     */
    private ArrayList<ProjectMsg> items = null;
    public ProjectInspectionDetailAdapter(Context context, ArrayList<ProjectMsg> items) {
        this.context = context;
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
        // Every row reports id 0, so rows can be told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProjectMsg item = items.get(position);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as tag; the cast assumes the row was
        // inflated by this adapter.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.province_store_inspection_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Only the exact string "0" counts as normal; "1", "", null or anything else checks the
        // abnormal button. The check and the disabling run on every bind because a recycled row
        // keeps the previous record's state.
        if ("0".equals(item.getRecord1())) {
            holder.myRadioGroup1.check(R.id.radio_normal_1);
            disableRadioGroup(holder.myRadioGroup1);
        } else {
            holder.myRadioGroup1.check(R.id.radio_abnormal_1);
            disableRadioGroup(holder.myRadioGroup1);
        }
        if ("0".equals(item.getRecord2())) {
            holder.myRadioGroup2.check(R.id.radio_normal_2);
            disableRadioGroup(holder.myRadioGroup2);
        } else {
            holder.myRadioGroup2.check(R.id.radio_abnormal_2);
            disableRadioGroup(holder.myRadioGroup2);
        }
        if ("0".equals(item.getRecord3())) {
            holder.myRadioGroup3.check(R.id.radio_normal_3);
            disableRadioGroup(holder.myRadioGroup3);
        } else {
            holder.myRadioGroup3.check(R.id.radio_abnormal_3);
            disableRadioGroup(holder.myRadioGroup3);
        }
        // From here the group number trails the record number by one: group 4 shows record 5, and
        // so on up to group 9 showing record 10.
        if ("0".equals(item.getRecord5())) {
            holder.myRadioGroup4.check(R.id.radio_normal_4);
            disableRadioGroup(holder.myRadioGroup4);
        } else {
            holder.myRadioGroup4.check(R.id.radio_abnormal_4);
            disableRadioGroup(holder.myRadioGroup4);
        }
        if ("0".equals(item.getRecord6())) {
            holder.myRadioGroup5.check(R.id.radio_normal_5);
            disableRadioGroup(holder.myRadioGroup5);
        } else {
            holder.myRadioGroup5.check(R.id.radio_abnormal_5);
            disableRadioGroup(holder.myRadioGroup5);
        }
        if ("0".equals(item.getRecord7())) {
            holder.myRadioGroup6.check(R.id.radio_normal_6);
            disableRadioGroup(holder.myRadioGroup6);
        } else {
            holder.myRadioGroup6.check(R.id.radio_abnormal_6);
            disableRadioGroup(holder.myRadioGroup6);
        }
        if ("0".equals(item.getRecord8())) {
            holder.myRadioGroup7.check(R.id.radio_normal_7);
            disableRadioGroup(holder.myRadioGroup7);
        } else {
            holder.myRadioGroup7.check(R.id.radio_abnormal_7);
            disableRadioGroup(holder.myRadioGroup7);
        }
        if ("0".equals(item.getRecord9())) {
            holder.myRadioGroup8.check(R.id.radio_normal_8);
            disableRadioGroup(holder.myRadioGroup8);
        } else {
            holder.myRadioGroup8.check(R.id.radio_abnormal_8);
            disableRadioGroup(holder.myRadioGroup8);
        }
        if ("0".equals(item.getRecord10())) {
            holder.myRadioGroup9.check(R.id.radio_normal_9);
            disableRadioGroup(holder.myRadioGroup9);
        } else {
            holder.myRadioGroup9.check(R.id.radio_abnormal_9);
            disableRadioGroup(holder.myRadioGroup9);
        }
        holder.name.setText(item.getUser_name());
        // Gmt_create holds epoch milliseconds as text. For example, "86400000" is one day after
        // 1970-01-01 UTC. A null or empty value is skipped because parseLong throws on it.
        if (!TextUtils.isEmpty(item.getGmt_create())) {
            // Text that is not a plain whole number, such as "abc" or "1.5e12", still reaches
            // parseLong and throws NumberFormatException.
            holder.date.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(item.getGmt_create()))));
        } else {
            // Cleared here so a recycled row does not keep the date of the record it showed
            // before.
            holder.date.setText("");
        }
        holder.unit_name.setText(item.getUnit_name());
        holder.other_result.setText(item.getOtherrecord());
        return convertView;
    }

    /**
     * Disables each direct child so the user cannot change the shown answer; the check() calls
     * above still take effect. Views nested more than one level down are not touched, and a group
     * with no children is left as is.
     */
    private void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);//设置RadioGroup中的RadioButton不能被点击
        }
    }

    /**
     * Caches one row's views so rebinding skips view lookups; myRadioGroupN is bound to
     * radio_group_N, not to recordN.
     */
    class ViewHolder
    {
        @BindView(R.id.inspect_name)
        TextView name;
        @BindView(R.id.inspect_date)
        TextView date;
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
        @BindView(R.id.unit_name)
        TextView unit_name;
        @BindView(R.id.other_result)
        TextView other_result;
        public ViewHolder(View view)
        {
            // Fills every @BindView field from the inflated row, so the row layout must contain
            // each of these ids.
            ButterKnife.bind(this,view);
        }
    }
}
