/*
 * A dialog showing one People record (name, phone, ID card, company, skill level, permit number,
 * permit end date and status) with a single confirm button. The company line opens a
 * CompanyInfoDialog for the given BuildCompanyInfo, or shows a toast when that is null. The phone
 * line opens a MessageDialog that, on confirm, starts a direct call to the shown number. Showing
 * and hiding use the same modal animations and delayed real dismissal as the other dialogs.
 */
package galrafen.com.blastbigdata.dialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.BuildCompanyInfo;
import galrafen.com.blastbigdata.bean.People;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;
import galrafen.com.blastbigdata.widget.CompanyInfoDialog;

/**
 * Customize alert dialog
 */
public class UserInfoDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private Button confirmButton;

    private TextView userNameView;
    private TextView phoneView;
    private TextView idCardView;
    private TextView companyView;
    private TextView skillView;
    private TextView permitNoView;
    private TextView validDateView;
    private TextView statusView;

    private People people;
    private String fallbackSkill;

    private int type;
    private String confirmText;

    private UserInfoDialogListener confirmListener;

    private AnimationSet showAnim;
    private AnimationSet hideAnim;
    private BuildCompanyInfo companyInfo;
    private Activity activity;

    private Animation fadeAnim;

    /**
     * people must be non-null, because onCreate reads it directly. fallbackSkill is shown when the
     * skill level is not one of the codes 1 to 4. The activity is kept for starting the child
     * dialogs and the call.
     */
    public UserInfoDialog(Activity activity, int type, People people, String fallbackSkill, BuildCompanyInfo companyInfo) {
        super(activity, R.style.alert_dialog);
        this.companyInfo= companyInfo;
        this.activity = activity;
        setCancelable(true);
        // Touching outside cancels the dialog, and because Dialog.cancel ends in dismiss, that
        // goes through the animated dismiss below.
        setCanceledOnTouchOutside(true);

        this.type = type;
        this.people = people;
        this.fallbackSkill = fallbackSkill;

        showAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        hideAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
                // Content is hidden, then the real Dialog.dismiss is posted so it runs after the
                // animation callback returns.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        UserInfoDialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fades the window alpha from 1 to 0 over 120 ms; at half time the alpha is 0.5.
        fadeAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(params);
            }
        };
        fadeAnim.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_alert_dialog);

        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        confirmButton = (Button) findViewById(R.id.confrim_button);

        confirmButton.setOnClickListener(this);

        userNameView = (TextView) findViewById(R.id.user_info_alert_dialog_user_name);
        phoneView = (TextView) findViewById(R.id.user_info_alert_dialog_phone_num);
        idCardView = (TextView) findViewById(R.id.user_info_alert_dialog_id_card_num);
        companyView = (TextView) findViewById(R.id.user_info_alert_dialog_belong_company);
        skillView = (TextView) findViewById(R.id.user_info_alert_dialog_user_type);
        permitNoView = (TextView) findViewById(R.id.user_info_alert_dialog_work_permit_num);
        validDateView = (TextView) findViewById(R.id.user_info_alert_dialog_work_permit_validate_date);
        statusView = (TextView) findViewById(R.id.user_info_alert_dialog_user_state);

        userNameView.setText(people.getUser_name());
        phoneView.setText(people.getUser_phonenumber());
        idCardView.setText(people.getUser_idcard());
        companyView.setText(people.getCompany_name());
        skillView.setText(people.getSkill_level());
        // Maps skill codes to grade labels: "4" and "3" are senior A and B, "2" is intermediate C,
        // and "1" is junior D. Any other value, including null, shows fallbackSkill, which
        // replaces the raw code set just above.
        if ("4".equals(people.getSkill_level())) {
            skillView.setText("高级/A");
        } else if("3".equals(people.getSkill_level())){
            skillView.setText("高级/B");
        }  else if("2".equals(people.getSkill_level())){
            skillView.setText("中级/C");
        }  else if("1".equals(people.getSkill_level())){
            skillView.setText("初级/D");
        } else {
            skillView.setText(fallbackSkill);
        }
        permitNoView.setText(people.getWorkpermitNO());
        // Only an exact empty string skips formatting; a null end time is still passed to
        // DateUtil.formatDate.
        if (!"".equals(people.getEnd_time())) {
            validDateView.setText(DateUtil.formatDate(people.getEnd_time()));
        } else {
            validDateView.setText("");
        }

        companyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companyInfo != null) {
                    // A new CompanyInfoDialog is created on each tap, attached to the activity
                    // rather than to this dialog.
                    new CompanyInfoDialog(activity, companyInfo).show();
                } else {
                    ToastUtils.show(activity, "无公司信息");
                }
            }
        });

        statusView.setText(people.getUserStatus());

        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt's title is the phone text as currently shown. The same text is read
                // again on confirm to build the tel: URI.
                new MessageDialog(activity, 0).setTitleText(phoneView.getText().toString())
                        .setMessageText("点击“拨打”，直接拨号\n点击“取消”返回")
                        .setCancelText("取消").setConfirmText("拨打").setCancelVisible(true)
                        .setCancelListener(new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onAction(MessageDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setConfirmListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onAction(MessageDialog dialog) {

                        // ACTION_CALL dials without a further confirmation screen, which Android
                        // allows only when the app holds the CALL_PHONE permission. The prompt
                        // dialog is then dismissed.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phoneView.getText().toString());
                        intent.setData(data);
                        activity.startActivity(intent);

                        dialog.dismiss();
                    }
                }).show();
            }
        });

        // Applies any confirm text set before show(), since the button is null until this point.
        setConfirmText(confirmText);
    }

    public UserInfoDialog setConfirmText(String text) {
        this.confirmText = text;

        if (null != confirmButton && null != this.confirmText) {
            confirmButton.setText(this.confirmText);
        }

        return this;
    }

    public UserInfoDialog setConfirmListener(UserInfoDialogListener listener) {
        this.confirmListener = listener;

        return this;
    }

    @Override
    public void dismiss() {
        // Needs onCreate to have run, because the button and the content root are bound there.
        confirmButton.startAnimation(fadeAnim);
        contentView.startAnimation(hideAnim);
    }

    @Override
    protected void onStart() {
        // Plays the modal-in animation on the content root each time the dialog starts.
        contentView.startAnimation(showAnim);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confrim_button) {
            // With a listener set, the dialog stays open until the listener dismisses it.
            // Otherwise the click just dismisses.
            if (null != confirmListener) {
                confirmListener.onAction(this);
            } else {
                dismiss();
            }
        }
    }

    public interface UserInfoDialogListener {
        public void onAction(UserInfoDialog dialog);
    }
}
