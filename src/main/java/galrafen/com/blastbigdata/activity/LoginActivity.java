/*
 * Login screen. It restores the saved username, password and remember-me flag from BaseApplication
 * preferences, checks that the username is a mobile number and that the network is up, then calls
 * Api.mobileLogin. On STATUS true it reads "infolist" into a User, decodes its token, and stores
 * the user in BaseApplication.currentUser. It then queues a JPush alias of the user id through
 * aliasHandler and opens one of two MainActivity screens by user type. onStop writes the fields
 * back to preferences. Alias and tag requests that fail with code 6002 are retried after 60
 * seconds.
 */
package galrafen.com.blastbigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.bean.User;
import galrafen.com.blastbigdata.dialog.DoubleBackExitHelper;
import galrafen.com.blastbigdata.service.CheckUpdateService;
import galrafen.com.blastbigdata.utils.DesCipher;
import galrafen.com.blastbigdata.utils.NetworkUtil;
import galrafen.com.blastbigdata.utils.PhoneValidator;
import galrafen.com.blastbigdata.utils.StringCodec;
import galrafen.com.blastbigdata.utils.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.user_name)
    EditText etUsername;
    @BindView(R.id.password)
    EditText etPassword;
    @BindView(R.id.cb_remember_me)
    CheckBox rememberMe;
    @BindView(R.id.general_blue_title_back)
    ImageView leftImageButton;
    @BindView(R.id.general_blue_title_right)
    ImageView rightImageButton;
    @BindView(R.id.tv_forget_password)
    TextView forgetPassword;
    /**
     * Loaded in restoreSavedLogin only to set the checkbox; onStop checks the checkbox itself, not
     * this field.
     */
    private boolean rememberPassword;
    /**
     * Overwritten from the trimmed text fields in both login and onStop.
     */
    private String username, password;

    private final String TAG = "LOGIN_ACTIVITY";


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before any back key reaches onKeyDown, which calls it without a null check.
        backKeyHandler = new DoubleBackExitHelper(this);
        initTitleBar();
        restoreSavedLogin();
        // The Handler is created on the main thread, so the update check starts there about 1000
        // ms after the screen is created.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                CheckUpdateService.start(LoginActivity.this);
            }
        }, 1000);

    }

    /**
     * Both title icons are hidden because this screen offers no back or right-side action.
     */
    public void initTitleBar() {
        leftImageButton.setVisibility(View.INVISIBLE);
        rightImageButton.setVisibility(View.INVISIBLE);
    }

    private void restoreSavedLogin() {
        // On first launch the defaults apply: unchecked remember-me and empty fields.
        rememberPassword = BaseApplication.getBoolean("saveLogin", false);
        etUsername.setText(BaseApplication.getString("username", ""));
        etPassword.setText(BaseApplication.getString("password", ""));
        rememberMe.setChecked(rememberPassword);
    }

    @OnClick(value = {R.id.btn_login})
    public void login() {
        username = etUsername.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        // Trimming comes first, so input made only of whitespace counts as empty.
        if (!username.equals("") && !password.equals("")) {
            // For a non-mobile username, the password field and all stored preferences are cleared
            // and no request is sent. onStop will still write the remaining field values back
            // later.
            if (!PhoneValidator.isMobileNumber(username)) {
                ToastUtils.show(context,"你输入的号码不是手机号，请重新输入");
                etPassword.getText().clear();
                BaseApplication.clearPrefs();
                return;
            }
            if (NetworkUtil.isNetworkAvailable(context)) {
                LoadingResponseHandler responseHandler = new LoadingResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {
                        super.onSuccess(statusCode, headers, responseJson);
                        try {
                            if (Boolean.parseBoolean(responseJson.getString("STATUS"))) {
                                System.out.println("登陆成功！");
                                JSONObject user = responseJson.getJSONObject("infolist");
                                Gson gson = new Gson();
                                User currentUser = gson.fromJson(user.toString(), User.class);

                                String userToken;
                                try {
                                    // The server token goes through StringCodec.decode and then
                                    // DesCipher.decrypt. A GeneralSecurityException leaves an
                                    // empty token, and login continues anyway.
                                    userToken = DesCipher.decrypt(StringCodec.decode(currentUser.getUserToken()));
                                } catch (GeneralSecurityException e) {
                                    e.printStackTrace();
                                    userToken = "";
                                }
                                currentUser.setUserToken(userToken);
                                // Shared global user state. MainActivity reads its name and type
                                // right away, so it must be set before the activity starts.
                                BaseApplication.currentUser = currentUser;
                                Log.i("LoginActivity", BaseApplication.currentUser.getAreaName());
                                Intent mainPageIntent = null;

                                // Types "1" and "2" open the province MainActivity, and every
                                // other type opens the general one. For example, type "11" goes to
                                // the general screen, which then picks the police manage tab. Both
                                // branches queue the same alias request.
                                if ("1".equals(currentUser.getUserType()) || "2".equals(currentUser.getUserType())) {
                                    String userId = currentUser.getUserId();
                                    // Message 1001 carries the user id as obj; aliasHandler turns
                                    // it into an alias-only JPush call.
                                    aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, userId));
                                    mainPageIntent = new Intent(LoginActivity.this.context, galrafen.com.blastbigdata.activity.province.MainActivity.class);
                                    startActivity(mainPageIntent);
                                } else {
                                    String userId = currentUser.getUserId();
                                    aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, userId));
                                    mainPageIntent = new Intent(LoginActivity.this.context, galrafen.com.blastbigdata.activity.MainActivity.class);
                                    startActivity(mainPageIntent);
                                }
                            } else {
                                // On failure INFO must be a numeric code that Api.getErrorMessage
                                // maps to display text.
                                int info = Integer.parseInt(responseJson.getString("INFO"));
                                String errorMsg = Api.getErrorMessage(info);
                                ToastUtils.show(LoginActivity.this.context, errorMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseJson) {
                        super.onFailure(statusCode, headers, throwable, responseJson);
                        ToastUtils.show(LoginActivity.this.context, "网络异常，请检查网络设置");
                    }

                };
                // The trimmed values read above are what is sent.
                Api.mobileLogin(username, password, responseHandler);             //login
            } else {
                ToastUtils.show(context, "网络已断开，请连接网络！");
            }
        } else {
            ToastUtils.show(context, "用户名或密码不能为空！");
        }
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Counts taps on the switch button; it resets to 0 at every fifth tap.
     */
    private int clickCount = 0;
    /**
     * Flipped on each fifth tap: taps 1 to 4 do nothing, tap 5 selects the test servers, and tap
     * 10 restores the production ones.
     */
    private boolean testServerEnabled = false;

    @OnClick(R.id.btn_switch_ip)
    public void hiddenSwitchIP() {
        clickCount++;
        if (clickCount == 5) {
            testServerEnabled = !testServerEnabled;
            clickCount = 0;
            if (testServerEnabled) {
                // The URLs are static fields on HttpHelper, so the choice lasts for the life of
                // the process until it is toggled again.
                HttpHelper.baseUrl = "http://test.example:8206";
                HttpHelper.blastUrl = "http://test.example:8204";
                ToastUtils.show(context, "已切换到测试服务器");
            } else {
                HttpHelper.baseUrl = "http://api.example";
                HttpHelper.blastUrl = "http://app.example";
                ToastUtils.show(context, "已切换到正式服务器");
            }
        }
    }

    /**
     * 保存登录信息，未选择记住密码时不保存密码
     */
    @Override
    protected void onStop() {
        // onStop also runs when a successful login opens the next screen, so the credentials are
        // saved at that point as well.
        super.onStop();
        username = etUsername.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        // The live checkbox decides what is saved. The username is always stored; the password is
        // stored only when the box is checked and is otherwise replaced with "".
        if (rememberMe.isChecked()) {
            BaseApplication.putBoolean("saveLogin", true);
            BaseApplication.putString("username", username);
            BaseApplication.putString("password", password);
        } else {
            BaseApplication.putBoolean("saveLogin", false);
            BaseApplication.putString("username", username);
            BaseApplication.putString("password", "");
        }
    }

    private DoubleBackExitHelper backKeyHandler;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to the helper, and its return value decides whether the event is
        // consumed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return backKeyHandler.handleKey(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getTitleText() {
        return "登 录";
    }

    /*----------------------------------Aliases & Tags----------------------*/
    private final Handler aliasHandler = new Handler() {
        // Code 1001 sets only the alias from a String obj and passes null tags. Code 1002 sets
        // only the tags from a Set obj and passes a null alias. Each uses its own callback, and
        // that callback can post the same code again.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj,
                            null, aliasCallback);
                    break;

                case 1002:
                    Log.d(TAG, "Set tags in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), null,
                            (Set<String>) msg.obj, tagCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Result of a tag request. Code 0 is only logged. Code 6002 posts 1002 again with the same
     * tags after 60000 ms, if a network is available; otherwise the request is dropped. Any other
     * code is logged as an error.
     */
    private final TagAliasCallback tagCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "设置标签成功！");
                    break;
                case 6002:
                    Log.i(TAG, "设置标签失败，请60s后重试！");
                    if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                        // The retry goes back through aliasHandler and this same callback, so it
                        // repeats every 60 s for as long as 6002 keeps coming back with a network
                        // present.
                        aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(1002, tags),
                                1000 * 60);
                    } else {
                        Log.i(TAG, "无网络！");
                    }
                    break;

                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
            }

        }
    };

    /**
     * Result of an alias request, with the same rules as tagCallback: 0 is logged, 6002 retries
     * after 60 s when online, and any other code is logged as an error.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                        // Reposts 1001 with the alias that JPush passed back, so the retry targets
                        // the same user id.
                        aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(1001, alias),
                                1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
            }
        }
    };

}
