/*
 * Lists people with two alternating row layouts: even positions use one item layout and
 * ViewHolder1, odd positions use the other and ViewHolder2. getItemViewType picks the type by
 * position parity. getViewTypeCount reports two types, so the ListView keeps separate recycle
 * pools and getView can cast a recycled row's tag to the holder of that type. Each row shows a
 * 1-based number, the person's name and phone number, and is drawn black when the status is "正常"
 * (normal) and red otherwise. Its detail view opens a UserInfoDialog built from the person, areaId
 * and companyInfo.
 */
package galrafen.com.blastbigdata.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.BuildCompanyInfo;
import galrafen.com.blastbigdata.bean.People;
import galrafen.com.blastbigdata.dialog.view.UserInfoDialog;

import java.util.ArrayList;

public class PeopleListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list, held by reference.
     */
    private ArrayList<People> people = new ArrayList<>();
    /**
     * This must stay equal to the number of distinct values getItemViewType can return (0 and 1).
     * Otherwise the ListView could hand back a row of the wrong layout.
     */
    final int viewTypeCount = 2;
    final int viewTypeEven = 0;
    final int viewTypeOdd = 1;
    private BuildCompanyInfo companyInfo;
    private String areaId;

    public PeopleListAdapter(Activity activity, ArrayList<People> people,BuildCompanyInfo companyInfo,String areaId) {
        this.activity = activity;
        this.people = people;
        this.areaId = areaId;
        this.companyInfo = companyInfo;
    }

    @Override
    public int getCount() {
        return people.size();
    }

    @Override
    public Object getItem(int position) {
        return people.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Doubles as the row number shown on screen: position 0 displays "1", and position 9
        // displays "10".
        return position+1;
    }

    @Override
    public int getItemViewType(int position){
        int viewType = viewTypeEven;
        // The result depends only on parity. For example, position 4 gives viewTypeEven (0), and
        // position 7 gives viewTypeOdd (1).
        if(position % 2 == 0){
            viewType = viewTypeEven;
        }else{
            viewType = viewTypeOdd;
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount(){
        return viewTypeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final People person;
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        // Only the holder matching viewType is assigned. The other stays null and the code below never
        // touches it.
        int viewType = getItemViewType(position);
        person = people.get(position);
        if(convertView != null){
            // The tag's type matches viewType because the list only hands back views of the same view
            // type.
            switch (viewType){
                case viewTypeEven:
                    holder1 = (ViewHolder1)convertView.getTag();
                    break;
                case viewTypeOdd:
                    holder2 = (ViewHolder2)convertView.getTag();
                    break;
            }
        }else{
            // With no row to reuse, the layout is chosen by type: even rows inflate
            // activity_people_item1 and odd rows inflate activity_people_item2. The new holder is
            // stored in the tag for later reuse.
            switch (viewType){
                case viewTypeEven:
                    convertView = View.inflate(activity, R.layout.activity_people_item1,null);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case viewTypeOdd:
                    convertView = View.inflate(activity, R.layout.activity_people_item2,null);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
            }
        }
        switch (viewType){
            case viewTypeEven:
                // Comparing from the literal side means a null status does not throw. It simply
                // falls into the red branch, like any status other than "正常".
                if("正常".equals(person.getUserStatus())){
                    // 0xFF000000 is opaque black and 0xFFFF0000 is opaque red in ARGB. All four
                    // text views share the row's colour.
                    holder1.number.setTextColor(0xFF000000);
                    holder1.name.setTextColor(0xFF000000);
                    holder1.phoneNumber.setTextColor(0xFF000000);
                    holder1.detail.setTextColor(0xFF000000);
                }else {
                    holder1.number.setTextColor(0xFFFF0000);
                    holder1.name.setTextColor(0xFFFF0000);
                    holder1.phoneNumber.setTextColor(0xFFFF0000);
                    holder1.detail.setTextColor(0xFFFF0000);
                }
                holder1.number.setText(String.valueOf(getItemId(position)));
                holder1.name.setText(person.getUser_name());
                holder1.phoneNumber.setText(person.getUser_phonenumber());
                // The listener is rebound on every call, so a recycled row opens the person it now
                // shows. The person is final so that the anonymous listener can capture it.
                holder1.detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap builds a new dialog. Its confirm button, labelled "关闭" (close),
                        // only dismisses it.
                        new UserInfoDialog(activity, 0,person,areaId,companyInfo)
                                .setConfirmText("关闭")
                                .setConfirmListener(new UserInfoDialog.UserInfoDialogListener() {
                                    @Override
                                    public void onAction(UserInfoDialog userInfoDialog) {
                                        userInfoDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                });
                break;
            // The odd branch does the same work as the even branch through ViewHolder2. Any change
            // to one branch has to be copied to the other.
            case viewTypeOdd:
                if("正常".equals(person.getUserStatus())){
                    holder2.number.setTextColor(0xFF000000);
                    holder2.name.setTextColor(0xFF000000);
                    holder2.phoneNumber.setTextColor(0xFF000000);
                    holder2.detail.setTextColor(0xFF000000);
                }else{
                    holder2.number.setTextColor(0xFFFF0000);
                    holder2.name.setTextColor(0xFFFF0000);
                    holder2.phoneNumber.setTextColor(0xFFFF0000);
                    holder2.detail.setTextColor(0xFFFF0000);
                }
                holder2.number.setText(String.valueOf(getItemId(position)));
                holder2.name.setText(person.getUser_name());
                holder2.phoneNumber.setText(person.getUser_phonenumber());
                holder2.detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new UserInfoDialog(activity, 0,person,areaId,companyInfo)
                                .setConfirmText("关闭")
                                .setConfirmListener(new UserInfoDialog.UserInfoDialogListener() {
                                    @Override
                                    public void onAction(UserInfoDialog userInfoDialog) {
                                        userInfoDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                });
                break;
        }
        return convertView;
    }


    //偶数
    class ViewHolder1{
        /**
         * Bound by Butter Knife from activity_people_item1. It uses the same ids as ViewHolder2,
         * because each layout is looked up in its own inflated row.
         */
        @BindView(R.id.number)
        TextView number;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.phone_number)
        TextView phoneNumber;

        @BindView(R.id.detail)
        TextView detail;

        public ViewHolder1(View view){
            ButterKnife.bind(this, view);
        }
    }

    //奇数
    class ViewHolder2{
        /**
         * Bound by Butter Knife from activity_people_item2 when an odd row is inflated.
         */
        @BindView(R.id.number)
        TextView number;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.phone_number)
        TextView phoneNumber;

        @BindView(R.id.detail)
        TextView detail;

        public ViewHolder2(View view){
            ButterKnife.bind(this, view);
        }
    }
}
