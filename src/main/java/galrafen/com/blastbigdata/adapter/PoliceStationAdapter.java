/*
 * Shows one row per PoliceStation with its unit name and unit id. getView reuses a passed-in row
 * and its tagged ViewHolder, or inflates police_station_item and binds a new holder through Butter
 * Knife. Rows have no click handling here.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.PoliceStation;

import java.util.ArrayList;

public class PoliceStationAdapter extends BaseAdapter{

    private Context context;
    /**
     * The constructor overwrites this empty list with the caller's list by reference. A null
     * argument would make getCount throw.
     */
    private ArrayList<PoliceStation> stations = new ArrayList<>();

    public PoliceStationAdapter(Context context, ArrayList<PoliceStation> stations) {
        this.context = context;
        this.stations = stations;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers cannot fetch a station through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        PoliceStation station = stations.get(position);
        // The tag set in the inflate branch below lets a recycled row skip the view lookup.
        if(convertView != null){
            holder = (ViewHolder)convertView.getTag();
        }else{
            convertView = View.inflate(context,R.layout.police_station_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.policeStationName.setText(station.getUnitName());
        holder.policeStationId.setText(station.getUnitId());
        return convertView;
    }

    class ViewHolder{
        @BindView(R.id.tv_police_station_name)
        TextView policeStationName;

        @BindView(R.id.tv_police_station_id)
        TextView policeStationId;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
}
