/*
 * Drives the login and password-reset screens under Robolectric against the test server held by
 * the base class. Each test types into fields, clicks, and then waits for a toast, a dialog or the
 * next started activity. The helpers launch, type, click, text, next, waitUntil and waitForToast
 * come from AppTestCase, and server is its shared fixture whose accounts, app version and reset
 * codes the tests read or set. Some state outlives a single activity: HttpHelper's static URLs,
 * CheckUpdateService.updateChecked and the connectivity shadow. The update tests clear the static
 * flag before launching so that they can watch it turn true.
 */
package galrafen.com.blastbigdata.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.dialog.view.LoadingDialog;
import galrafen.com.blastbigdata.service.CheckUpdateService;
import galrafen.com.blastbigdata.service.DownloadService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /**
     * The Robolectric application, used to reach the connectivity service and the queues of
     * started services and activities.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clicks login with the given fields; waits for the toast; no screen opens. */
    private static void refused(LoginActivity login, String phone, String password, String toast) {
        type(login, R.id.user_name, phone);
        type(login, R.id.password, password);
        click(login, R.id.btn_login);
        waitForToast(toast);
        // peek leaves the queue untouched, so a later next(login) still sees anything started;
        // null here means the refusal opened no screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void loginRefusesEmptyFieldsOtherNumbersWrongPasswordsClosedAccountsAndNoNetwork() {
        LoginActivity login = launch(LoginActivity.class);
        // An empty phone and an empty password get the same toast.
        refused(login, "", PASSWORD, "用户名或密码不能为空！");
        refused(login, "13800000003", "", "用户名或密码不能为空！");
        refused(login, "12345678901", PASSWORD, "你输入的号码不是手机号，请重新输入");
        // After the malformed number the screen clears the password field, and the wrong-password
        // attempt then fills it again.
        assertEquals("", text(login, R.id.password));
        refused(login, "13800000003", "wrong1", "密码错误");
        // Each fixture number gets its own refusal from the server: an unknown number, then a
        // closed account and an inactive one.
        refused(login, "13900000000", PASSWORD, "该账号不存在");
        refused(login, "13800000098", PASSWORD, "该账号已经被注销，无法登录");
        refused(login, "13800000099", PASSWORD, "该账号未激活，无法登录");
        // With no active network the check fails before any request, even though the credentials
        // are valid.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        refused(login, "13800000003", PASSWORD, "网络已断开，请连接网络！");
    }

    @Test
    public void loadingDialogShowsDuringTheRequestAndIsGoneAfterIt() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.user_name, "13800000003");
        type(login, R.id.password, PASSWORD);
        synchronized (server) { // the stand-in answers only once the test lets go of it
            click(login, R.id.btn_login);
            // Both the dialog type and isShowing are checked, because a dialog that was created
            // and already dismissed would not show that the request was still in flight.
            waitUntil("the loading dialog", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        }
        // The dialog is captured before next() so that the same instance can be checked after the
        // answer arrives and the next screen opens.
        Dialog loading = ShadowDialog.getLatestDialog();
        next(login);
        assertFalse(loading.isShowing());
    }

    @Test
    public void rememberMeRefillsTheFieldsAndUntickedForgetsThePassword() {
        // ActivityController is used instead of launch so the first two instances can be paused
        // and stopped explicitly; the fields must be stored by then, because the next instance is
        // built straight after and reads them back during setup.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        type(first.get(), R.id.user_name, "13800000003");
        type(first.get(), R.id.password, PASSWORD);
        ((CheckBox) first.get().findViewById(R.id.cb_remember_me)).setChecked(true);
        first.pause().stop();

        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("13800000003", text(second.get(), R.id.user_name));
        assertEquals(PASSWORD, text(second.get(), R.id.password));
        CheckBox remember = (CheckBox) second.get().findViewById(R.id.cb_remember_me);
        assertTrue(remember.isChecked());
        // Unticking before leaving keeps the user name but drops the password for the next launch,
        // as the third instance shows.
        remember.setChecked(false);
        second.pause().stop();

        LoginActivity third = launch(LoginActivity.class);
        assertEquals("13800000003", text(third, R.id.user_name));
        assertEquals("", text(third, R.id.password));
        assertFalse(((CheckBox) third.findViewById(R.id.cb_remember_me)).isChecked());
    }

    @Test
    public void doubleBackClosesTheAppAndFiveTapsSwitchTheServer() {
        // The welcome screen is launched first so the test can check that the exit also finishes a
        // screen beneath the login.
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        LoginActivity login = launch(LoginActivity.class);
        String local = HttpHelper.baseUrl;
        // Four taps leave the URL unchanged; the switch fires on the fifth, so each run of five
        // taps toggles between the two servers.
        for (int i = 0; i < 4; i++) {
            click(login, R.id.btn_switch_ip);
        }
        assertEquals(local, HttpHelper.baseUrl);
        click(login, R.id.btn_switch_ip);
        assertEquals("已切换到测试服务器", ShadowToast.getTextOfLatestToast());
        assertEquals("http://test.example:8206", HttpHelper.baseUrl);
        assertEquals("http://test.example:8204", HttpHelper.blastUrl);
        // Five more taps toggle back, and both the base and blast URLs change together.
        for (int i = 0; i < 5; i++) {
            click(login, R.id.btn_switch_ip);
        }
        assertEquals("已切换到正式服务器", ShadowToast.getTextOfLatestToast());
        assertEquals("http://api.example", HttpHelper.baseUrl);
        assertEquals("http://app.example", HttpHelper.blastUrl);

        // Only ACTION_DOWN is dispatched; the first press is consumed, shows the exit hint and
        // leaves the activity running.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(login.dispatchKeyEvent(back));
        assertEquals(login.getString(R.string.tip_double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Advancing the main looper's clock by 2100 ms moves past the exit window without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        login.dispatchKeyEvent(back); // the window has passed: a first press again
        assertFalse(login.isFinishing());
        // A second press inside the window finishes the login screen and the welcome screen
        // beneath it.
        login.dispatchKeyEvent(back);
        assertTrue(login.isFinishing());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void updateCheckOffersANewerVersionAndDownloadsAndInstallsIt() throws Exception {
        // The server is set to report version code 2 with a download path, and the test relies on
        // that being newer than the installed app.
        server.setAppVersion(2, "1.1", "/blastbigdata-update.apk");
        // The flag is static and a previous test may have left it true, so it is cleared to let
        // this test see the check set it.
        CheckUpdateService.updateChecked = false;
        launch(LoginActivity.class);
        // The check starts on a delay: after 900 ms no service is queued, and 100 ms later, at
        // 1000 ms, one is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(app()).peekNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent check = shadowOf(app()).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), check.getComponent().getClassName());
        // Robolectric only records started services, so the service is built and started by hand
        // from the recorded intent.
        Robolectric.buildService(CheckUpdateService.class, check).create().startCommand(0, 1);
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("民爆管理升级", shadowOf(dialog).getTitle().toString());
        assertEquals("1.1", shadowOf(dialog).getMessage().toString());
        assertTrue(CheckUpdateService.updateChecked);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the positive button, which starts the download service.
        shadowOf(Looper.getMainLooper()).idle();

        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The download URL is the current base URL joined with the path the server reported.
        assertEquals(HttpHelper.baseUrl + "/blastbigdata-update.apk", download.getStringExtra("downUrl"));
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitUntil("the install request", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        // The file is expected in the image loader's cache directory, under the file name taken
        // from the reported path.
        File apk = new File(StorageUtils.getCacheDirectory(app()), "blastbigdata-update.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // Comparing every byte with the file the server serves shows that the whole download
        // arrived, not just that it started.
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/server/files/blastbigdata-update.apk").toPath()),
                Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void updateCheckStaysQuietWhenTheAppIsCurrent() {
        // With the server's default version the check completes and sets the flag, but no alert
        // dialog is created.
        CheckUpdateService.updateChecked = false;
        launch(LoginActivity.class);
        Robolectric.buildService(CheckUpdateService.class).create().startCommand(0, 1);
        waitUntil("the version answer", () -> CheckUpdateService.updateChecked);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void resetPasswordSendsACodeAndTheNewPasswordLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ChangePasswordActivity reset = next(login);
        type(reset, R.id.register_phone_number, "13800000003");
        click(reset, R.id.get_verificaion_code_button);
        waitForToast("验证码请求成功");
        final TextView button = (TextView) reset.findViewById(R.id.get_verificaion_code_button);
        // The countdown text must be in the forties, for example 45, while the button is
        // unclickable, which shows the timer started and blocks a second request.
        waitUntil("the countdown", () -> button.getText().toString().matches("4\\d") && !button.isClickable());
        // The code is read from the server's record because the server issues it, so the test
        // cannot type a fixed value.
        type(reset, R.id.register_validate_code, server.resetCodeFor("13800000003"));
        type(reset, R.id.register_passwd_Et, "new456");
        type(reset, R.id.register_passwd_confirm_Et, "new456");
        click(reset, R.id.sure_button);
        waitForToast("密码修改成功，请重新登录");
        assertTrue(reset.isFinishing());

        // The login screen is still beneath the finished reset screen, and the old password is now
        // refused.
        refused(login, "13800000003", PASSWORD, "密码错误");
        // Only the password is retyped; the phone field still holds the number that refused()
        // entered.
        type(login, R.id.password, "new456");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class, next(login).getClass());
    }

    @Test
    public void resetPasswordRefusesMissingFieldsMismatchesAndAWrongCode() {
        // Launched directly, without the login screen; the client-side checks fire before any
        // request, so their toasts can be read at once without waiting.
        ChangePasswordActivity reset = launch(ChangePasswordActivity.class);
        click(reset, R.id.get_verificaion_code_button);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.register_phone_number, "13800000003");
        click(reset, R.id.sure_button);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // This code only gets past the empty-code check; no code has been requested yet, so the
        // server reports that none exists.
        type(reset, R.id.register_validate_code, "000000");
        type(reset, R.id.register_passwd_Et, "new456");
        type(reset, R.id.register_passwd_confirm_Et, "new457");
        click(reset, R.id.sure_button);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.register_passwd_confirm_Et, "new456");
        click(reset, R.id.sure_button);
        waitForToast("该手机号无对应有效验证码");
        click(reset, R.id.get_verificaion_code_button);
        waitForToast("验证码请求成功");
        String code = server.resetCodeFor("13800000003");
        // Picks a code that differs from the issued one: if the server issued 000000 the test
        // types 111111, and otherwise it types 000000.
        type(reset, R.id.register_validate_code, code.equals("000000") ? "111111" : "000000");
        click(reset, R.id.sure_button);
        waitForToast("验证码错误");
        assertFalse(reset.isFinishing());
    }
}
