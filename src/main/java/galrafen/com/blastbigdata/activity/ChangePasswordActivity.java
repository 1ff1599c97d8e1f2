/*
 * Resets a user's password through a phone verification flow. The code button sends the phone
 * number to Api.sendResetCode and starts a Timer thread that posts a falling count to
 * countdownHandler once per second. The handler runs on the main thread; it greys out and disables
 * the button while the count is non-negative and restores it once the count goes negative. The
 * confirm button checks the fields, encrypts the password and submits it with Api.resetPassword,
 * and a success reply closes the screen. onDestroy stops the timer and clears queued countdown
 * messages.
 */
package galrafen.com.blastbigdata.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.utils.DesCipher;
import galrafen.com.blastbigdata.utils.StringCodec;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.general_blue_title_right) ImageView mTitleRightButton;
    @BindView(R.id.register_phone_number) EditText etPhoneNum;
    @BindView(R.id.register_validate_code) EditText etValidateCode;
    @BindView(R.id.register_passwd_Et) EditText etPasswd;
    @BindView(R.id.register_passwd_confirm_Et) EditText etPasswdConfirm;
    @BindView(R.id.get_verificaion_code_button) TextView tvGetValiCode;

    /**
     * Re-read from the fields on each click; confirmPassword is overwritten with its encrypted
     * form just before submission.
     */
    private String phoneNumber, validateCode, password, confirmPassword;

    /**
     * At most one countdown runs, because a new request cancels the previous Timer before
     * replacing it.
     */
    private Timer countdownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleRightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Without this, ticks already queued by the timer thread could reach the views after the
        // activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.get_verificaion_code_button)
    public void getValiCode() {
        phoneNumber = etPhoneNum.getText().toString();
        // Only an empty phone number is rejected; no format check is made before the code request.
        if (phoneNumber.equals("")) {
            ToastUtils.show(context, "手机号不能为空");
        } else {
            // The countdown starts as soon as the request is sent, whether or not the server
            // accepts it.
            Api.sendResetCode(phoneNumber, requestCodeCallback);
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new Timer();
            // The first tick comes after 1000 ms, then one every 1000 ms. Example: ticks send 45,
            // 44, …, 0 at seconds 1 to 46 and -1 at second 47, which re-enables the button and
            // cancels this Timer. The button stays clickable until the first tick arrives.
            countdownTimer.schedule(new TimerTask() {
                // Held by each TimerTask instance, so every new countdown restarts from 45.
                int countdown = 45;
                @Override
                public void run() {
                    // run executes on the Timer's own thread, so view changes are handed to
                    // countdownHandler instead of being made here.
                    Message msg = new Message();
                    msg.what = countdown--;
                    countdownHandler.sendMessage(msg);
                }
            }, 1000, 1000);
        }
    }
    
    @OnClick(R.id.sure_button)
    public void confirmChange() {
        phoneNumber = etPhoneNum.getText().toString();
        validateCode = etValidateCode.getText().toString();
        password = etPasswd.getText().toString();
        confirmPassword = etPasswdConfirm.getText().toString();
        // The checks run in this order and only the first failing one is reported; the phone
        // number is checked last.
        if (validateCode.equals("")) {
            ToastUtils.show(context, "验证码不能为空");
        } else if (password.equals("")) {
            ToastUtils.show(context, "密码不能为空");
        } else if (!password.equals(confirmPassword)) {
            ToastUtils.show(context, "两次输入密码不一致");
        } else if (phoneNumber.equals("")){
            ToastUtils.show(context, "手机号码不能为空");
        } else {
            // Only confirmPassword is sent, and after the equality check it holds the same text as
            // password; it is passed through DesCipher.encrypt and then StringCodec.encode.
            confirmPassword = StringCodec.encode(DesCipher.encrypt(confirmPassword));
            Api.resetPassword(phoneNumber, validateCode, confirmPassword, changePasswordCallback);
        }
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    /**
     * Only reports the outcome by toast and does not affect the countdown already started.
     */
    private com.loopj.android.http.JsonHttpResponseHandler requestCodeCallback = new LoadingResponseHandler(ChangePasswordActivity.this) {
        @Override
        public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
            super.onSuccess(i, headers, jsonObject);
            Boolean status = null;
            try {
                status = Boolean.parseBoolean(jsonObject.getString("STATUS"));
                if (!status) {
                    String errInfo = jsonObject.getString("INFO");
                    int errorCode = Integer.parseInt(errInfo);
                    String info = Api.getErrorMessage(errorCode);

                    ToastUtils.show(ChangePasswordActivity.this.context, info);
                } else {
                    ToastUtils.show(ChangePasswordActivity.this.context, "验证码请求成功");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * On success the activity finishes; on an error status it stays open so the input can be
     * corrected.
     */
    private com.loopj.android.http.JsonHttpResponseHandler changePasswordCallback = new LoadingResponseHandler(ChangePasswordActivity.this) {
        @Override
        public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
            super.onSuccess(i, headers, jsonObject);
            Boolean status = null;
            try {
                status = Boolean.parseBoolean(jsonObject.getString("STATUS"));
                if (!status) {
                    String errInfo = jsonObject.getString("INFO");
                    int errorCode = Integer.parseInt(errInfo);
                    String info = Api.getErrorMessage(errorCode);
                    ToastUtils.show(ChangePasswordActivity.this.context, info);
                } else {
                    ToastUtils.show(ChangePasswordActivity.this.context, "密码修改成功，请重新登录");
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Created on the main thread, so handleMessage runs there and may update the button; msg.what
     * carries the remaining count.
     */
    final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what >= 0) {
                tvGetValiCode.setText(msg.what + "");
                tvGetValiCode.setClickable(false);
                tvGetValiCode.setBackgroundColor(Color.rgb(128, 128, 128));
            } else {
                tvGetValiCode.setText("重新获取");
                tvGetValiCode.setClickable(true);
                tvGetValiCode.setBackgroundColor(getResources().getColor(R.color.blue));
                // Stops further ticks once the -1 message has restored the button.
                countdownTimer.cancel();
            }
        }
    };
}
