/*
 * Management screen: seven click targets open company-group, enterprise, examine and check
 * activities or start a video login. The video row is shown depending on the current user's area
 * name and user type, read from BaseApplication when the view is built. The login runs VMSNetSDK
 * on a worker thread and reports to the hosting MainActivity through bundles whose msg is 2 before
 * the attempt, 4 on success and 5 on failure. On success the server address and server info go to
 * the ServerConfig and DeviceInfoHolder singletons.
 */
package galrafen.com.blastbigdata.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;

import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.BundleCallback;
import galrafen.com.blastbigdata.activity.CheckActivity;
import galrafen.com.blastbigdata.activity.EnterpriseActivity;
import galrafen.com.blastbigdata.activity.ExamineActivity;
import galrafen.com.blastbigdata.activity.MainActivity;
import galrafen.com.blastbigdata.activity.PeopleCompanyGroupActivity;
import galrafen.com.blastbigdata.activity.ProjectCompanyGroupActivity;
import galrafen.com.blastbigdata.activity.company.StoreCompanyGroupActivity;
import galrafen.com.blastbigdata.video.v3.data.DeviceInfoHolder;
import galrafen.com.blastbigdata.video.v3.data.ServerConfig;

/**
 * 管理页
 */
public class ManageFragment extends Fragment {


    /**
     * Set in onAttach; used to start activities and to reach the Wi-Fi service.
     */
    private Context context;
    /**
     * Server address and account passed to the SDK login; the address is also saved to
     * ServerConfig after a successful login.
     */
    private String serverAddress = "http://203.0.113.1:81/msp";
    private String videoUsername="video_user";
    private String videoPassword="YOUR_VIDEO_PASSWORD";
    /**
     * Passed to the SDK login and, when the login succeeds, the same instance is handed to
     * DeviceInfoHolder.
     */
    private ServInfo servInfo = new ServInfo();
    private BundleCallback mainActivity;
    private LinearLayout videoLayout;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        View inflate = inflater.inflate(R.layout.manage_fragment, null);
        videoLayout = (LinearLayout) inflate.findViewById(R.id.video_line_cont);
        Log.i("kkkManageFragment", BaseApplication.currentUser.getAreaName());

        // The video row becomes visible when the area name is a key of cityCodes or the user type
        // is "1" or "2"; otherwise it keeps the visibility set in the layout.
        if (BaseApplication.cityCodes.containsKey(BaseApplication.currentUser.getAreaName())||"1".equals(BaseApplication.currentUser.getUserType())||"2".equals(BaseApplication.currentUser.getUserType())) {
            videoLayout.setVisibility(View.VISIBLE);
        }

        // The @OnClick ids are wired here and released in onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick({R.id.manage_house_store, R.id.manage_fellow, R.id.manage_project, R.id.manage_enterprise, R.id.manage_video, R.id.manage_examine, R.id.manage_check})
    void onClick(View view) {
        // Each case starts an activity with the attached context, except the video tile, which
        // starts the login.
        switch (view.getId()) {
            case R.id.manage_house_store://门店
                startActivity(new Intent(context, StoreCompanyGroupActivity.class));
                break;
            case R.id.manage_fellow://同行
                startActivity(new Intent(context, PeopleCompanyGroupActivity.class));
                break;
            case R.id.manage_project://项目
                startActivity(new Intent(context, ProjectCompanyGroupActivity.class));
                break;
            case R.id.manage_enterprise://企业
                startActivity(new Intent(context, EnterpriseActivity.class));
                break;
            case R.id.manage_video://视频
                    Log.i("kkk","11111");
                    loginVideo();
                break;
            case R.id.manage_examine://考核
                startActivity(new Intent(context, ExamineActivity.class));
                break;
            case R.id.manage_check://检查
                startActivity(new Intent(context, CheckActivity.class));
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loginVideo() {
        final String macAddress = getMacAddress();
        Bundle bundle = new Bundle();
        // Message 2 is sent on the UI thread before the worker starts, so the host hears of the
        // attempt before any result.
        bundle.putInt("msg", 2);
        mainActivity.onBundleReceived(bundle);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("kkk", "servAddr:" + serverAddress + "  videoUsername:" + videoUsername+"  macAddress:"+macAddress);
                // Synchronous login call returning a boolean; running it on this thread keeps the
                // UI thread free while it waits.
                boolean isConnected = VMSNetSDK.getInstance().login(serverAddress, videoUsername, videoPassword, 1, macAddress, 4, servInfo);
                Log.i("kkk", ""+isConnected);
                // Both result bundles are delivered on this worker thread, so onBundleReceived
                // must not touch views directly.
                if (isConnected) {
                    ServerConfig.getInstance().setServerAddr(serverAddress);
                    DeviceInfoHolder.getInstance().setServInfo(servInfo);
                    Bundle bundle = new Bundle();
                    bundle.putInt("msg", 4);
                    mainActivity.onBundleReceived(bundle);
                } else {
                    Log.i("kkk", "3333");
                    Bundle bundle = new Bundle();
                    bundle.putInt("msg", 5);
                    mainActivity.onBundleReceived(bundle);
                }
            }
        }).start();

    }

    protected String getMacAddress() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String macAddr = wifiInfo.getMacAddress();
        // A null MAC address becomes an empty string before it is passed to the login.
        if (macAddr == null) {
            return "";
        }
        return macAddr;
    }
}
