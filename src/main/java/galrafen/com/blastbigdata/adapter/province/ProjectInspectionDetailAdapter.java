/*
 * Shows inspection records as read-only cards, one per ProjectMsg. Each card has ten
 * normal/abnormal radio groups, plus the inspector's name, date and unit. getView reuses the
 * holder kept in a recycled row's tag, or inflates province_project_inspection_list_item and binds
 * a new holder. It then sets every group from its record field and disables that group's buttons
 * so the user can't change them. disableRadioGroup is the one helper that does this disabling.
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
import galrafen.com.blastbigdata.bean.ProjectMsg;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.ArrayList;

public class ProjectInspectionDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list itself, not a copy; a null list makes getCount throw.
     */
    private ArrayList<ProjectMsg> details = null;

    public ProjectInspectionDetailAdapter(Context context,ArrayList<ProjectMsg> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must tell rows apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProjectMsg detail = details.get(position);
        final ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent; the new holder is stored in the tag so later reuse
            // skips binding.
            convertView = View.inflate(context, R.layout.province_project_inspection_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        //仅展示下列卡片信息
        if ("0".equals(detail.getRecord1())) {
            viewHolder.myRadioGroup1.check(R.id.radio_normal_1);
            disableRadioGroup(viewHolder.myRadioGroup1);
        } else {
            viewHolder.myRadioGroup1.check(R.id.radio_abnormal_1);
            disableRadioGroup(viewHolder.myRadioGroup1);
        }
        if ("0".equals(detail.getRecord2())) {
            viewHolder.myRadioGroup2.check(R.id.radio_normal_2);
            disableRadioGroup(viewHolder.myRadioGroup2);
        } else {
            viewHolder.myRadioGroup2.check(R.id.radio_abnormal_2);
            disableRadioGroup(viewHolder.myRadioGroup2);
        }
        if ("0".equals(detail.getRecord3())) {
            viewHolder.myRadioGroup3.check(R.id.radio_normal_3);
            disableRadioGroup(viewHolder.myRadioGroup3);
        } else {
            viewHolder.myRadioGroup3.check(R.id.radio_abnormal_3);
            disableRadioGroup(viewHolder.myRadioGroup3);
        }
        if ("0".equals(detail.getRecord4())) {
            viewHolder.myRadioGroup4.check(R.id.radio_normal_4);
            disableRadioGroup(viewHolder.myRadioGroup4);
        } else {
            viewHolder.myRadioGroup4.check(R.id.radio_abnormal_4);
            disableRadioGroup(viewHolder.myRadioGroup4);
        }
        if ("0".equals(detail.getRecord5())) {
            viewHolder.myRadioGroup5.check(R.id.radio_normal_5);
            disableRadioGroup(viewHolder.myRadioGroup5);
        } else {
            viewHolder.myRadioGroup5.check(R.id.radio_abnormal_5);
            disableRadioGroup(viewHolder.myRadioGroup5);
        }
        if ("0".equals(detail.getRecord6())) {
            viewHolder.myRadioGroup6.check(R.id.radio_normal_6);
            disableRadioGroup(viewHolder.myRadioGroup6);
        } else {
            viewHolder.myRadioGroup6.check(R.id.radio_abnormal_6);
            disableRadioGroup(viewHolder.myRadioGroup6);
        }
        if ("0".equals(detail.getRecord7())) {
            viewHolder.myRadioGroup7.check(R.id.radio_normal_7);
            disableRadioGroup(viewHolder.myRadioGroup7);
        } else {
            viewHolder.myRadioGroup7.check(R.id.radio_abnormal_7);
            disableRadioGroup(viewHolder.myRadioGroup7);
        }
        if ("0".equals(detail.getRecord8())) {
            viewHolder.myRadioGroup8.check(R.id.radio_normal_8);
            disableRadioGroup(viewHolder.myRadioGroup8);
        } else {
            viewHolder.myRadioGroup8.check(R.id.radio_abnormal_8);
            disableRadioGroup(viewHolder.myRadioGroup8);
        }
        if ("0".equals(detail.getRecord9())) {
            viewHolder.myRadioGroup9.check(R.id.radio_normal_9);
            disableRadioGroup(viewHolder.myRadioGroup9);
        } else {
            viewHolder.myRadioGroup9.check(R.id.radio_abnormal_9);
            disableRadioGroup(viewHolder.myRadioGroup9);
        }
        if ("0".equals(detail.getRecord10())) {
            viewHolder.myRadioGroup10.check(R.id.radio_normal_10);
            disableRadioGroup(viewHolder.myRadioGroup10);
        } else {
            viewHolder.myRadioGroup10.check(R.id.radio_abnormal_10);
            disableRadioGroup(viewHolder.myRadioGroup10);
        }
        viewHolder.name.setText((detail.getUser_name()));
        // TextUtils.isEmpty covers both null and "", so either one gives a blank date. This also
        // clears a date left on a recycled row.
        if(!TextUtils.isEmpty(detail.getGmt_create())){
            viewHolder.date.setText(DateUtil.formatDate(detail.getGmt_create()));
        } else {
            viewHolder.date.setText("");
        }
        viewHolder.unit_name.setText(detail.getUnit_name());

        return convertView;
    }

    /**
     * Disables only the group's direct children, as getChildCount and getChildAt see them. The
     * RadioGroup itself stays enabled, and views nested inside a child container are not reached.
     */
    private void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Holds the ten radio groups and three text views, which ButterKnife.bind fills from the ids
     * below. One holder lives in each inflated row's tag.
     */
    class ViewHolder {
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
        @BindView(R.id.radio_group_10)
        RadioGroup myRadioGroup10;
        @BindView(R.id.inspect_name)
        TextView name;
        @BindView(R.id.inspect_date)
        TextView date;
        @BindView(R.id.unit_name)
        TextView unit_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
