/*
 * Fills a list with one row per People01 company, showing the company name, its counts of
 * engineering staff and blasters, and its counts of storekeepers and safety officers. getView
 * reuses a passed-in row together with the ViewHolder stored in its tag. When no row is passed in,
 * it inflates the layout and binds a new holder through Butter Knife. Tapping a row starts
 * PeopleActivity with the company's org id and the areaId given to the constructor.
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
import galrafen.com.blastbigdata.activity.PeopleActivity;
import galrafen.com.blastbigdata.bean.People01;

import java.util.ArrayList;

public class PeopleCompanyGroupAdapter extends BaseAdapter{

    private Context context;
    /**
     * Holds the caller's list by reference rather than a copy, so changes the caller makes show up
     * on the next getView. getCount reads its size, so it must not be null.
     */
    private ArrayList<People01> companies = null;
    /**
     * This is the same for every row and is passed along in each click intent so PeopleActivity
     * stays within this area.
     */
    private String areaId;

    public PeopleCompanyGroupAdapter(Context context, ArrayList<People01> companies,String areaId) {
        this.context = context;
        this.companies = companies;
        this.areaId = areaId;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final People01 company = companies.get(position);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag from the inflate branch, so its
        // views need no new lookup.
        if(convertView != null){
            holder = (ViewHolder)convertView.getTag();
        }else{
            convertView = View.inflate(context, R.layout.province_alarm_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.cityName.setText(company.getCompany_name());
        holder.txt_upNum.setText("工程技术人员 " + company.getEngineerAllSum() + " 人 爆破员 " + company.getBasblastingPersonSum() +" 人");
        holder.txt_doNum.setText("保管员 " + company.getStorehousePersonSum() + " 人 安全员 " + company.getSecurityOfficerPsersonSum() + " 人");
        // The listener is set again on every bind, so a recycled row opens the company it now
        // shows and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PeopleActivity.class);
                intent.putExtra("companyId",company.getOrg_id());
                intent.putExtra("areaId",areaId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Butter Knife fills these three TextViews by id from the inflated row when the holder is
     * created.
     */
    class ViewHolder{
        @BindView(R.id.city_name)
        TextView cityName;

        @BindView(R.id.all_alarm_count)
        TextView txt_upNum;

        @BindView(R.id.unhandled_alarm_count)
        TextView txt_doNum;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
