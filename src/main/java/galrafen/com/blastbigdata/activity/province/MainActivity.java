/*
 * Home screen that turns button taps into navigation. Most buttons open a screen directly, and the
 * approval, inspection, store and alarm buttons choose a screen by user type: "1" or "2", with no
 * action for any other type. The video button reads the Wi-Fi MAC address, then logs in to the
 * video SDK on a background thread. That thread reports progress to StatusHandler with message
 * codes: 2 shows the loading dialog, 4 opens the resource list and 5 shows the failure toast.
 * onCreate must create servInfo and statusHandler before any video login starts.
 */
package galrafen.com.blastbigdata.activity.province;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.EnterpriseActivity01;
import galrafen.com.blastbigdata.activity.MessageActivity01;
import galrafen.com.blastbigdata.activity.PeopleActivity01;
import galrafen.com.blastbigdata.activity.ProjectActivity01;
import galrafen.com.blastbigdata.activity.StoreActivity01;
import galrafen.com.blastbigdata.activity.StoreActivity02;
import galrafen.com.blastbigdata.video.v3.data.DeviceInfoHolder;
import galrafen.com.blastbigdata.video.v3.data.ServerConfig;
import galrafen.com.blastbigdata.video.v3.util.UiUtil;
import galrafen.com.blastbigdata.video.v3.resource.ResourceListActivity;

/**
 * 首页模块
 *
 */

public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.povince_activity_main;
    }

    @Override
    protected String getTitleText() {
        return BaseApplication.currentUser.getUserName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(logTag, "oncreat");
        //初始化公用菜单
        titleRightButton.setVisibility(View.VISIBLE);
        // The login passes this object, and after a successful login it is stored in
        // DeviceInfoHolder.
        servInfo = new ServInfo();
        // 初始化消息队列
        statusHandler = new StatusHandler();
    }

    /**
     * The switch covers the nine button ids listed here; for example, a type "2" user tapping
     * approvals opens the city ExamineActivity.
     */
    @OnClick({R.id.manage_video, R.id.manage_project, R.id.manage_house_store, R.id.manage_enterprise, R.id.manage_fellow, R.id.manage_examine, R.id.manage_check, R.id.manage_message, R.id.manage_alarm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.manage_project:
                //进入项目管理
                startActivity(new Intent(context, ProjectActivity01.class));
                break;
            case R.id.manage_enterprise:
                //进入我的企业管理
                startActivity(new Intent(context, EnterpriseActivity01.class));
                break;
            case R.id.manage_fellow:
                //进入同行管理
                startActivity(new Intent(context, PeopleActivity01.class));
                break;
            case R.id.manage_examine:
                // Type "1" opens this package's ExamineActivity and type "2" opens the city
                // version; other types do nothing.
                String userType = BaseApplication.currentUser.getUserType();
                //进入审批情况
                if ("1".equals(userType))
                    startActivity(new Intent(context, ExamineActivity.class));
                else if ("2".equals(userType))
                    startActivity(new Intent(context, galrafen.com.blastbigdata.activity.city.ExamineActivity.class));
                break;
            case R.id.manage_check:
                //进入检查情况
                String checkUserType = BaseApplication.currentUser.getUserType();
                // User type "1" opens the province screens and "2" the city screens. Other types
                // do nothing.
                if ("1".equals(checkUserType))
                    startActivity(new Intent(context, CheckActivity.class));
                else if ("2".equals(checkUserType))
                    startActivity(new Intent(context, galrafen.com.blastbigdata.activity.city.CheckActivity.class));
                break;
            case R.id.manage_house_store:
                //进入场所管理
                String storeUserType = BaseApplication.currentUser.getUserType();
                // Type "1" opens StoreActivity01 and type "2" opens StoreActivity02; other types
                // are ignored.
                if ("1".equals(storeUserType))
                    startActivity(new Intent(context, StoreActivity01.class));
                else if ("2".equals(storeUserType))
                    startActivity(new Intent(context, StoreActivity02.class));
                break;
            case R.id.manage_video:
                //启动视频
                Log.i("kkk", "11111");
                startVideoLogin();
                break;
            case R.id.manage_message:
                //进入消息
                startActivity(new Intent(context, MessageActivity01.class));
                break;
            case R.id.manage_alarm:
                //进入告警管理
                String uType = BaseApplication.currentUser.getUserType();
                // Alarm screens follow the same rule: "1" opens the province screen, "2" the city
                // screen, and any other type does nothing.
                if ("1".equals(uType))
                    startActivity(new Intent(context, AlarmActivity.class));
                else if ("2".equals(uType))
                    startActivity(new Intent(context, galrafen.com.blastbigdata.activity.city.AlarmActivity.class));
                break;
        }
    }

    //------------------------------视频开始-----------------------
    private ServInfo servInfo;
    private final String logTag =  "province.MainActivity";
    private String serverAddr = "http://203.0.113.10:81/msp";
    private String videoUsername = "VIDEO_USERNAME";
    private String videoPassword = "VIDEO_PASSWORD";
    private StatusHandler statusHandler;
    /**
     * Maps the login thread's codes to UI actions: 2 shows the dialog, 3 hides it, 4 opens
     * resources and 5 reports failure.
     */
    private final class StatusHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    showLoadingDialog();
                    break;
                case 3:
                    hideLoadingDialog();
                    break;
                case 4:
                    openResourceList();
                    break;
                case 5:
                    onLoginFailed();
                    break;
            }
        }

    }

    // 登录时请求资源名录
    private void startVideoLogin() {
        // getMacAddress returns the Wi-Fi MAC address.
        final String macAddress = getMacAddress();
        // getMacAddress turns a null address into "", so an empty string means no MAC was
        // available and no login is tried.
        if (macAddress.length() == 0) {
            UiUtil.showToast(this, R.string.macaddr_empty_tip);
        } else {
            // The SDK login is a blocking call, so it runs on a new thread and reports back only
            // through statusHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Code 2 is sent first, so the loading dialog appears before the blocking
                    // login starts.
                    statusHandler.sendEmptyMessage(2);
                    Log.i("kkk", "servAddr:" + serverAddr + "  videoUsername:" + videoUsername + "  macAddress:" + macAddress);
                    boolean result = VMSNetSDK.getInstance().login(serverAddr,
                            videoUsername, videoPassword, 1, macAddress, 4,
                            servInfo);
                    Log.d(logTag, "login:" + result);
                    if (result) {
                        // The server info and address are saved before code 4 is sent, so they are
                        // already stored when the resource list opens.
                        DeviceInfoHolder.getShared().setServInfo(servInfo);
                        ServerConfig.getInstance().setServerAddr(serverAddr);
                        statusHandler.sendEmptyMessage(4);

                    } else {
                        // Code 5 leads to onLoginFailed, which hides the dialog and shows the last
                        // SDK error.
                        statusHandler.sendEmptyMessage(5);
                    }
                }
            }).start();
        }
    }

    /**
     * Reads the MAC address of the current Wi-Fi connection and returns "" instead of null.
     */
    protected String getMacAddress() {
        WifiManager wifi = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        String macAddr = wifiInfo.getMacAddress();
        if (macAddr == null) {
            macAddr = "";
        }
        return macAddr;
    }

    private void showLoadingDialog() {
        UiUtil.showProgress(context, "加载中...");
    }

    private void hideLoadingDialog() {
        UiUtil.dismissProgress();
    }

    /**
     * Hides the loading dialog, then shows the login_failed string filled with UiUtil's last error
     * message.
     */
    public void onLoginFailed() {
        Log.i("kkk", "2222");
        hideLoadingDialog();
        UiUtil.showToast(this,
                getString(R.string.login_failed, UiUtil.getLastErrorMessage()));
    }

    /**
     * The loading dialog is dismissed before ResourceListActivity starts, so it does not stay over
     * the next screen.
     */
    public void openResourceList() {
        hideLoadingDialog();
        Intent intent = new Intent(this, ResourceListActivity.class);
        startActivity(intent);
    }

    //------------------------------视频结束-----------------------
}
