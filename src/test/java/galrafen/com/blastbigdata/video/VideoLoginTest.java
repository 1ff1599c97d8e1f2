/*
 * Robolectric tests that log a user in, tap the video entry and check the outcome. On success a
 * progress dialog is followed by a ResourceListActivity that shows a server address and an adapter
 * filled from the cameras seeded into VMSNetSDK. When the Wi-Fi MAC is missing, the result is a
 * toast and no new activity. setMac supplies the MAC through the shadowed WifiManager's connection
 * info, so each test sets it before logging in. Results arrive after the tap, so cameras and
 * openManageTab poll with waitUntil instead of reading views at once.
 */
package galrafen.com.blastbigdata.video;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.Callable;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.MainActivity;
import galrafen.com.blastbigdata.video.v3.resource.ResourceListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video platform login from the two manage menus, and the resource list of the platform's cameras it opens. */
public class VideoLoginTest extends AppTestCase {

    @Test
    public void companyManageMenuLogsInAndOpensResourceList() {
        setMac("00:11:22:33:44:55");
        // Two cameras are seeded in this order, and the adapter must list them at positions 0 and
        // 1 in the same order.
        VMSNetSDK.getInstance().setCameras(new CameraInfo("c1", "东门"), new CameraInfo("c2", "一号库房"));
        MainActivity main = login("13800000003");
        // This account reaches manage_video only after switching to the manage tab, while the
        // province test taps it straight after login.
        openManageTab(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.video_line_cont).getVisibility());

        click(main, R.id.manage_video);
        Dialog progress = latestDialog(); // the stand-in's login may already have closed it
        // The dialog is captured before next(main) so that, once the list is open, the test can
        // check it was dismissed by then.
        assertEquals("加载中...", shadowOf((ProgressDialog) progress).getMessage());

        ResourceListActivity list = next(main);
        assertFalse(progress.isShowing());
        assertEquals("视频资源", text(list, R.id.general_blue_title_tv));
        // This address tells the two accounts apart, since the province test expects the host
        // ending in .10 for its account.
        assertEquals("http://203.0.113.1:81/msp", text(list, R.id.resource_server_addr));
        BaseAdapter cameras = cameras(list);
        assertEquals(2, cameras.getCount());
        assertEquals("东门", text(cameras.getView(0, null, null), android.R.id.text1));
        assertEquals("一号库房", text(cameras.getView(1, null, null), android.R.id.text1));
        // With cameras present the empty view stays GONE, and the province test checks the
        // opposite case.
        assertEquals(View.GONE, list.findViewById(R.id.resource_list_empty).getVisibility());
    }

    @Test
    public void provinceMenuLogsInAndOpensResourceList() {
        setMac("00:11:22:33:44:66");
        // With no arguments the platform reports zero cameras, which should turn the empty view
        // VISIBLE below.
        VMSNetSDK.getInstance().setCameras();
        Activity main = login("13800000001");
        click(main, R.id.manage_video);

        ResourceListActivity list = next(main);
        assertEquals("http://203.0.113.10:81/msp", text(list, R.id.resource_server_addr));
        // The progress dialog must already be closed by the time the list activity has been
        // reached.
        assertFalse(latestDialog().isShowing());
        assertEquals(0, cameras(list).getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.resource_list_empty).getVisibility());
    }

    /** Without a Wi-Fi MAC the province menu refuses at once; the company menu's login is refused by the platform. */
    @Test
    public void emptyMacIsRefused() {
        // Both accounts run in one test with the same null MAC, so their two refusal paths are
        // compared under identical device state.
        setMac(null);
        Activity province = login("13800000001");
        click(province, R.id.manage_video);
        assertEquals("无法获取设备MAC地址", ShadowToast.getTextOfLatestToast());
        // A null here shows the refused tap fired no intent at all.
        assertNull(shadowOf(province).getNextStartedActivity());

        final MainActivity main = login("13800000003");
        openManageTab(main);
        click(main, R.id.manage_video);
        // The company path's refusal arrives later, so the toast is awaited rather than read at
        // once as in the province case above.
        waitForToast("视频登录失败：视频连接错误，错误码为1");
        assertFalse(latestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static void setMac(String mac) {
        // The app's later getConnectionInfo() call receives the WifiInfo built here, so the MAC
        // passed in, null included, is what it reads.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** Waits for the platform's answer to the resource list's query. */
    private static BaseAdapter cameras(ResourceListActivity list) {
        // The adapter is set only once the answer arrives, so a null adapter means the test is
        // still waiting.
        ListView view = (ListView) list.findViewById(R.id.resource_list);
        waitUntil("the platform's cameras", () -> view.getAdapter() != null);
        return adapter(view);
    }

    /** Taps the third tab ("manage") and waits for its page. */
    private static void openManageTab(final MainActivity main) {
        // The tab strip's first child holds the tab views, and index 2 is the third tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.pager_tabstrip)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        // manage_video is looked up repeatedly until it exists, because the page's views are not
        // there right after the click.
        waitUntil("manage page", new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.manage_video) != null;
            }
        });
    }
}
