/*
 * Shows the signed-in user's profile, read from BaseApplication.currentUser, and offers these
 * actions: changing the password, logging out, opening the operations manual, opening the service
 * description, and calling support from a dialog. The text views are filled once in onCreate.
 * showUserInfo reads the bound TextViews, so it must run after super.onCreate and they must be set
 * by then.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.dialog.view.MessageDialog;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.Date;

/**
 * 我的资料
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * The binding library fills these fields, so they stay package-visible.
     */
    @BindView(R.id.officer_name)
    TextView officeName;
    @BindView(R.id.work_company)
    TextView workCompany;
    @BindView(R.id.phone_number)
    TextView phoneNum;
    @BindView(R.id.create_time)
    TextView createTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUserInfo();
    }

    private void showUserInfo() {
        officeName.setText(BaseApplication.currentUser.getUserName());
        workCompany.setText(BaseApplication.currentUser.getUnitName());
        // The phone row is filled from getUserId.
        phoneNum.setText(BaseApplication.currentUser.getUserId());
        // createTime holds epoch milliseconds as a string. An empty string leaves the row blank;
        // any other value must parse as a long, or Long.parseLong throws. Example: "1500000000000"
        // becomes a Date at that millisecond and is then formatted by DateUtil.formatDateMillis.
        if (!"".equals(BaseApplication.currentUser.getCreateTime())) {
            createTime.setText(DateUtil.formatDateMillis(new Date(Long.parseLong(BaseApplication.currentUser.getCreateTime()))));
        }
        // The title bar's right button, inherited from the base class, is hidden and made
        // unclickable on this screen.
        titleRightButton.setVisibility(View.INVISIBLE);
        titleRightButton.setClickable(false);
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.change_password)
    void changePassword() {
        startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    /**
     * 注销登录
     */
    @OnClick(R.id.logout)
    void logout() {
        // Opens the login screen and then clears the session through SessionManager. This method
        // does not finish the activity itself.
        startActivity(new Intent(context, LoginActivity.class));
        SessionManager.getInstance().logout();
    }

    /**
     * 用户操作
     */
    @OnClick(R.id.user_operation)
    void userOpt() {
        startActivity(new Intent(this, UserOperationActivity.class));
    }

    /**
     * 服务介绍
     */
    @OnClick(R.id.service_display)
    void showService() {
        startActivity(new Intent(context, ServiceDisplay.class));
    }

    /**
     * 联系客服
     */
    @OnClick(R.id.contact_service)
    void contactService() {
        // The dialog has cancel and confirm buttons. On confirm it starts an ACTION_CALL intent,
        // which places the call directly rather than opening the dialer, and Android requires the
        // CALL_PHONE permission for that.
        new MessageDialog(context, 0)
                .setTitleText("服务电话：0000-00000000")
                .setMessageText("每天09:00-17:30 \n我们竭诚为您服务!")
                .setCancelText("取消")
                .setConfirmText("拨打")
                .setCancelVisible(true)
                .setCancelListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onAction(MessageDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setConfirmListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onAction(MessageDialog dialog) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + "0000-00000000"));
                        // Each listener dismisses the dialog itself after it acts.
                        UserInfoActivity.this.context.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected String getTitleText() {
        return "我的资料";
    }
}
