/*
 * Lists the companies of one area, each row showing the company name and its project count.
 * getView reuses a row with its tagged holder, or inflates item_province_store, the same layout
 * ProjectAdapter01 uses, and binds a holder. Tapping a row starts ProjectCompanyDetailActivity
 * with the company's org id and the constructor's areaId.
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
import galrafen.com.blastbigdata.activity.ProjectCompanyDetailActivity;
import galrafen.com.blastbigdata.bean.ProjectCompany;

import java.util.ArrayList;

public class ProjectCompanyGroupAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, kept by reference. It must be non-null, because getCount reads its size.
     */
    private ArrayList<ProjectCompany> companies = null;
    private String areaId;

    public ProjectCompanyGroupAdapter(Context context,ArrayList<ProjectCompany> companies,String areaId){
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProjectCompany company = companies.get(position);
        ViewHolder holder;
        if(convertView != null){
            holder = (ViewHolder)convertView.getTag();
        }else{
            convertView = View.inflate(context, R.layout.item_province_store,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.comName.setText(company.getCompany_name());
        holder.txt_storeNum.setText("项目 " + company.getProjectCount() + " 个");
        // The listener is rebound on each call, so a recycled row opens the company it now
        // displays.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ProjectCompanyDetailActivity.class);
                intent.putExtra("companyId",company.getOrg_id());
                intent.putExtra("areaId",areaId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder{
        /**
         * These are the same ids ProjectAdapter01 binds from this layout: the name goes in
         * city_name and the count in txt_store.
         */
        @BindView(R.id.city_name)
        TextView comName;

        @BindView(R.id.txt_store)
        TextView txt_storeNum;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
