/*
 * Fills the user info layout from one People bean when the dialog is first shown. Name, phone, ID
 * card, company, permit number and status are copied as they are. The skill level code becomes a
 * grade label, and the permit end time is formatted unless it is blank. The confirm button, back
 * press and a tap outside all close the dialog.
 */
package galrafen.com.blastbigdata.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.People;
import galrafen.com.blastbigdata.utils.DateUtil;

/**
 * 人员信息对话框（只显示，确定关闭）
 */
public class UserInfoDialog extends Dialog {

    private People people;

    public UserInfoDialog(Activity activity, People people) {
        super(activity, R.style.alert_dialog);
        this.people = people;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_alert_dialog);

        setText(R.id.user_info_alert_dialog_user_name, people.getUser_name());
        setText(R.id.user_info_alert_dialog_phone_num, people.getUser_phonenumber());
        setText(R.id.user_info_alert_dialog_id_card_num, people.getUser_idcard());
        setText(R.id.user_info_alert_dialog_belong_company, people.getCompany_name());
        setText(R.id.user_info_alert_dialog_user_type, skillName(people.getSkill_level()));
        setText(R.id.user_info_alert_dialog_work_permit_num, people.getWorkpermitNO());
        setText(R.id.user_info_alert_dialog_work_permit_validate_date,
                TextUtils.isEmpty(people.getEnd_time()) ? "" : DateUtil.formatDate(people.getEnd_time()));
        setText(R.id.user_info_alert_dialog_user_state, people.getUserStatus());

        findViewById(R.id.confrim_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Maps codes 4 to 1 onto grades A to D, with both 4 and 3 labelled senior; any other value,
     * null included, is returned unchanged.
     */
    private static String skillName(String skillLevel) {
        if ("4".equals(skillLevel)) {
            return "高级/A";
        } else if ("3".equals(skillLevel)) {
            return "高级/B";
        } else if ("2".equals(skillLevel)) {
            return "中级/C";
        } else if ("1".equals(skillLevel)) {
            return "初级/D";
        }
        return skillLevel;
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
