/*
 * Backs a list of per-area inspection summaries. Each ProvinceCheck row shows the area name and
 * two lines of counts: warehouse checks done and not done, and on-site checks done and not done.
 * Tapping any row opens CheckCompanyGroupActivity with that row's area id. Views are recycled
 * through a ViewHolder stored in the row's tag, and the list is read on every call, so it must be
 * non-null.
 */
package galrafen.com.blastbigdata.adapter.province;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.province.CheckCompanyGroupActivity;
import galrafen.com.blastbigdata.bean.ProvinceCheck;

import java.util.ArrayList;

public class CountyCheckAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProvinceCheck> checks = null;

    public CountyCheckAdapter(Context context, ArrayList<ProvinceCheck> checks) {
        this.context = context;
        this.checks = checks;
    }

    @Override
    public int getCount() {
        return checks.size();
    }

    @Override
    public Object getItem(int position) {
        return checks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not identify rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ProvinceCheck check = checks.get(position);

        final ViewHolder holder;
        if (convertView != null) {
            // A reused view keeps the holder attached when it was first inflated, so no ids are
            // looked up again.
            holder = (ViewHolder) convertView.getTag();
        } else {
            // This reuses the province_review_list_item layout, so the holder's ids are those of
            // that layout.
            convertView = View.inflate(context, R.layout.province_review_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.cityName.setText(check.getArea());
        // The numbers are joined into the text as they are. For example, sCheckNum 5 and
        // sUncheckNum 2 give "库房检查 5 件,未检查 2 件".
        holder.allAlarmCount.setText("库房检查" + " " + check.getsCheckNum() + " 件,未检查" + " " + check.getsUncheckNum() + " 件");
        holder.unhandledAlarmCount.setText("现场检查" + " " + check.getpCheckNum() + " 件,未检查" + check.getpUncheckNum() + " 件");
        // The listener is set again on each bind so it captures the check for this position rather
        // than for the row the view last showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every row navigates, whatever its data. The area id travels in a Bundle under
                // the key "areaId".
                Intent intent = new Intent(context, CheckCompanyGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("areaId", check.getAreaid());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.city_name)
        TextView cityName;

        @BindView(R.id.all_alarm_rl)
        RelativeLayout allAlarmRelativeLayout;
        @BindView(R.id.all_alarm_count)
        TextView allAlarmCount;

        @BindView(R.id.unhandled_alarm_rl)
        RelativeLayout unhandledAlarmRelativeLayout;
        @BindView(R.id.unhandled_alarm_count)
        TextView unhandledAlarmCount;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }

}
