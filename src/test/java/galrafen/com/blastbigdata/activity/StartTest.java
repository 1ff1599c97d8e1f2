/*
 * Robolectric tests of start-up and the first screens: the launcher entry and the welcome delay,
 * login into the main screen and its tabs, location updates kept on BaseApplication, the main
 * screen chosen per user, and the notice screen. tabs reads the tab strip and the pager's adapter
 * side by side, pairing the title at index i with the fragment class of page i.
 */
package galrafen.com.blastbigdata.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.adapter.TabFragmentPagerAdapter;
import galrafen.com.blastbigdata.fragment.AlarmFragment;
import galrafen.com.blastbigdata.fragment.ManageFragment;
import galrafen.com.blastbigdata.fragment.NewsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    /** The tab titles and the fragment class of each page of the main screen. */
    private static String tabs(MainActivity main) {
        // The tab strip's first child holds one view per tab, so its child count is the number of
        // tabs; each entry is title=fragment class followed by ;, e.g. 资讯=…NewsFragment;.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.pager_tabstrip)).getChildAt(0);
        TabFragmentPagerAdapter pages = (TabFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            out.append(((TextView) strip.getChildAt(i).findViewById(R.id.tab_title)).getText())
                    .append('=').append(pages.getItem(i).getClass().getName()).append(';');
        }
        return out.toString();
    }

    @Test
    public void launcherLoginOpensMainScreen() {
        // The launcher intent is limited to the app's package, and the loop checks that
        // WelcomeActivity is among the activities it resolves to.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BaseApplication.appContext.getPackageName());
        boolean listed = false;
        for (ResolveInfo info : BaseApplication.appContext.getPackageManager().queryIntentActivities(launcher, 0)) {
            listed |= WelcomeActivity.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(listed);
        WelcomeActivity welcome = launch(launcher.setClass(BaseApplication.appContext, WelcomeActivity.class));
        // After 1900 ms of looper time nothing has started, and after 100 ms more LoginActivity
        // has, so the welcome delay is over 1900 ms and at most 2000 ms; the welcome screen is not
        // finishing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LoginActivity login = next(welcome);
        assertFalse(welcome.isFinishing());

        type(login, R.id.user_name, "13800000003");
        type(login, R.id.password, PASSWORD);
        click(login, R.id.btn_login);
        MainActivity main = next(login);
        assertEquals("孙县宁", text(main, R.id.general_blue_title_tv));
        // User 13800000003 is of type 3, receives a 32-character token and gets a main screen with
        // three tabs: news, alarms and manage.
        assertEquals("3", BaseApplication.currentUser.getUserType());
        assertEquals(32, BaseApplication.currentUser.getUserToken().length());
        assertEquals("资讯=" + NewsFragment.class.getName() + ";预警=" + AlarmFragment.class.getName()
                + ";管理=" + ManageFragment.class.getName() + ";", tabs(main));
    }

    @Test
    public void applicationKeepsTheFixOfTheBestProvider() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.0918);
        fix.setLongitude(104.8953);
        fix.setTime(System.currentTimeMillis());
        // The simulated GPS location goes through the location manager BaseApplication holds;
        // after idling, its latitude and longitude fields equal the given coordinates to within
        // 1e-9.
        shadowOf(BaseApplication.locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25.0918, BaseApplication.latitude, 1e-9);
        assertEquals(104.8953, BaseApplication.longitude, 1e-9);
    }

    @Test
    public void provinceAndCityUsersGetTheProvinceMenuAndPoliceTheirManageTab() {
        // Users 13800000001 and 13800000002 get the province MainActivity, titled with the current
        // user's name.
        for (String phone : new String[]{"13800000001", "13800000002"}) {
            Activity screen = login(phone);
            assertEquals(galrafen.com.blastbigdata.activity.province.MainActivity.class, screen.getClass());
            assertEquals(BaseApplication.currentUser.getUserName(), text(screen, R.id.general_blue_title_tv));
        }
        for (String phone : new String[]{"13800000011", "13800000012"}) {
            MainActivity main = login(phone);
            // split with limit 3 leaves the third tab and its trailing ; as element 2: a;b;c;
            // gives a, b and c;, which is why the expected string ends in ;.
            assertEquals("管理=" + galrafen.com.blastbigdata.fragment.police.ManageFragment.class.getName() + ";",
                    tabs(main).split(";", 3)[2]);
        }
    }

    @Test
    public void notifyScreenShowsTheTextItIsGiven() {
        // The text given as the notify extra appears unchanged in tv_content under the title 通知.
        NotifyActivity notify = launch(new Intent(BaseApplication.appContext, NotifyActivity.class)
                .putExtra("notify", "兴义市仓库今日16:00检查"));
        assertEquals("通知", text(notify, R.id.general_blue_title_tv));
        assertEquals("兴义市仓库今日16:00检查", text(notify, R.id.tv_content));
    }
}
