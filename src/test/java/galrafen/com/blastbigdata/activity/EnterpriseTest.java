/*
 * Exercises the enterprise list screens: the county user's paged company list with pull-down
 * refresh, load-more and name search, the province-to-county-to-company drill-down, and the return
 * to login on an expired session. Reloads are detected by adapter replacement. reload records the
 * current adapter and runs an action, and loaded waits until the list holds a different one.
 * pullDown and loadMore imitate the refresh drag and the footer tap, and moreToLoad reads the
 * footer's visibility as the paging state. Failures are produced by pointing HttpHelper.baseUrl at
 * an unreachable port and then restoring it.
 */
package galrafen.com.blastbigdata.activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

import java.util.Date;
import java.util.concurrent.Callable;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.utils.DateUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnterpriseTest extends AppTestCase {

    /** Opens the manage tab of the main screen and taps one of its tiles. */
    static void manageTile(Activity main, int tile) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // Idling the main looper lets the pager build the manage page before the tile is looked up
        // by id.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, tile);
    }

    /** Waits for the list's first adapter, or for a new one after a reload, and returns it. */
    static BaseAdapter loaded(final ListView list, final ListAdapter before) {
        // Passing null waits for the first adapter; otherwise it waits for one that is not the
        // same object as before. A load that refreshed the old adapter in place would not end this
        // wait.
        waitUntil("the list of " + list.getContext().getClass().getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter() != before;
            }
        });
        return adapter(list);
    }

    static View row(ListView list, int position) {
        // Each call builds a new row view with no convert view, so the row shows only what the
        // adapter binds for that position.
        return adapter(list).getView(position, null, list);
    }

    /** Runs an action that reloads the list and waits for the new rows. */
    static BaseAdapter reload(ListView list, Runnable action) {
        // The old adapter is captured before the action, so an adapter swapped in during the
        // action itself still counts as new.
        ListAdapter before = list.getAdapter();
        action.run();
        return loaded(list, before);
    }

    /** Scrolls to the top, drags the list down and lets go, as a user asks for a refresh. */
    static void pullDown(ListView list) {
        // Selecting row 0 first puts the list at its top, where a downward drag counts as a pull
        // rather than a scroll.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // Move events go from y 150 to 500 in steps of 50, timed by the same offsets, and the
        // finger lifts at 500 after 600 ms: a drag of 400 pixels.
        for (int y = 150; y <= 500; y += 50) {
            list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 10, 500, 0));
    }

    /** Taps the list's "more" footer and waits for the next page. */
    static BaseAdapter loadMore(final ListView list) {
        return reload(list, new Runnable() {
            public void run() {
                list.findViewById(R.id.xlistview_footer_content).performClick();
            }
        });
    }

    static boolean moreToLoad(ListView list) {
        // Footer visibility is the paging state: visible means another page can still be
        // requested.
        return list.findViewById(R.id.xlistview_footer_content).getVisibility() == View.VISIBLE;
    }

    @Test
    public void countyUserPagesThroughTheAreasCompaniesAndSearchesByName() {
        // Three more companies in area 45 give the area six. The first load shows five and
        // load-more brings the sixth, as the counts below assert.
        for (int i = 1; i <= 3; i++) {
            server.insert("companies", "{\"org_id\":\"20" + i + "\",\"company_name\":\"兴义市测试" + i + "号爆破公司\",\"areaId\":\"45\","
                    + "\"company_type\":\"0\",\"company_level\":\"2\",\"blasting_qualification_timeout\":100,\"status\":\"0\"}");
        }
        // The screen opens while the server cannot be reached; a pull-down once it is back loads it.
        HttpHelper.client.setMaxRetriesAndTimeout(0, 0);
        // The reachable base URL is saved so it can be restored after each failure; with retries
        // and timeout set to zero, a failed request gives its toast at once.
        String up = HttpHelper.baseUrl;
        Activity main = manage(login("13800000003"), R.id.manage_enterprise);
        // The URL is swapped after the tile click but before the started screen is taken, so the
        // screen's first load fails.
        HttpHelper.baseUrl = "http://127.0.0.1:1";
        final EnterpriseActivity screen = next(main);
        waitForToast("网络异常，请检查网络设置");
        HttpHelper.baseUrl = up;
        final ListView list = (ListView) screen.findViewById(R.id.enterprise_lv);
        BaseAdapter rows = reload(list, new Runnable() {
            public void run() {
                pullDown(list);
            }
        });
        // Once the server is reachable again, the pull-down alone loads the first page.
        assertEquals(5, rows.getCount());
        assertEquals("5", text(screen, R.id.tv_item_count));
        View first = row(list, 0);
        assertEquals("兴义市宏安爆破工程有限公司", text(first, R.id.enterprise_name));
        assertEquals("兴义市桔山大道12号", text(first, R.id.enterprise_address));
        assertEquals("营业性", text(first, R.id.company_type));
        assertEquals("一级爆破资质", text(first, R.id.company_level));
        assertEquals("91522301MA6H000101", text(first, R.id.company_business_license_no));
        assertEquals("王建国", text(first, R.id.company_owner));
        assertEquals("13900000101", text(first, R.id.company_tel));
        assertEquals("5223001300101", text(first, R.id.blasting_qualification_no));
        String timeout = server.record("companies", "org_id", "1001").get("blasting_qualification_timeout").getAsString();
        // The expected expiry text is computed from the stored millisecond value with the app's
        // DateUtil, so it does not depend on the time zone.
        assertEquals(DateUtil.formatDateMillis(new Date(Long.parseLong(timeout))), text(first, R.id.expire_date));
        // Passing row 0 as the convert view tests reuse: the second company has no expiry, and the
        // reused row must show no date rather than the first company's.
        View second = rows.getView(1, first, list);
        assertEquals("非营业性", text(second, R.id.company_type));
        assertEquals("无级别", text(second, R.id.company_level));
        assertEquals("a reused row keeps no expiry date", "", text(second, R.id.expire_date));

        assertTrue(moreToLoad(list));
        HttpHelper.baseUrl = "http://127.0.0.1:1";
        // A failed load-more must leave the shown rows in place; the next tap, with the URL
        // restored, brings the sixth company.
        list.findViewById(R.id.xlistview_footer_content).performClick();
        waitForToast("网络异常，请检查网络设置");
        HttpHelper.baseUrl = up;
        assertEquals(6, loadMore(list).getCount());
        assertEquals("6", text(screen, R.id.tv_item_count));
        assertEquals("兴义市测试3号爆破公司", text(row(list, 5), R.id.enterprise_name));
        // After the last page the footer hides.
        assertFalse(moreToLoad(list));
        // A pull-down after the last page goes back to page one, with five rows and the footer
        // shown again.
        rows = reload(list, new Runnable() {
            public void run() {
                pullDown(list);
            }
        });
        assertEquals(5, rows.getCount());
        assertEquals("5", text(screen, R.id.tv_item_count));
        assertTrue(moreToLoad(list));

        rows = search(screen, list, R.id.txtSearch, "新锐");
        assertEquals(1, rows.getCount());
        assertEquals("兴义市新锐矿业有限公司", text(row(list, 0), R.id.enterprise_name));
        assertEquals("1", text(screen, R.id.tv_item_count));
        // A name that matches nothing gives an empty list and a count of 0.
        assertEquals(0, search(screen, list, R.id.txtSearch, "安顺").getCount());
        assertEquals("0", text(screen, R.id.tv_item_count));
    }

    @Test
    public void provinceCompanyCountsDrillDownToACountysCompanies() {
        // The province login's tile opens EnterpriseActivity01, which lists regions instead of
        // companies.
        EnterpriseActivity01 provinces = next(clickTile(login("13800000001"), R.id.manage_enterprise));
        ListView list = (ListView) provinces.findViewById(R.id.lstView);
        BaseAdapter rows = loaded(list, null);
        assertEquals(2, rows.getCount());
        assertEquals("黔西南州", text(row(list, 0), R.id.city_name));
        assertEquals("企业 5 个", text(row(list, 0), R.id.txt_store));
        assertEquals("企业 3 个", text(row(list, 1), R.id.txt_store));
        row(list, 0).performClick();

        EnterpriseActivity02 counties = next(provinces);
        list = (ListView) counties.findViewById(R.id.lstView);
        rows = loaded(list, null);
        assertEquals(7, rows.getCount());
        assertEquals("兴义市", text(row(list, 0), R.id.city_name));
        assertEquals("企业 3 个", text(row(list, 0), R.id.txt_store));
        assertEquals("企业 1 个", text(row(list, 1), R.id.txt_store));
        assertEquals("企业 0 个", text(row(list, 6), R.id.txt_store));
        // Row 1 is a county with one company, so the company screen opened for it shows exactly
        // one row.
        row(list, 1).performClick();

        EnterpriseActivity companies = next(counties);
        list = (ListView) companies.findViewById(R.id.enterprise_lv);
        rows = loaded(list, null);
        assertEquals(1, rows.getCount());
        assertEquals("兴仁县鑫达爆破有限公司", text(row(list, 0), R.id.enterprise_name));
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToLogin() {
        Activity main = login("13800000001");
        // Tokens expire after login, so the first request of the newly opened screen fails.
        server.expireTokens();
        EnterpriseActivity01 provinces = next(clickTile(main, R.id.manage_enterprise));
        waitForToast("该Token已经过期，请重新登录！");
        assertEquals(LoginActivity.class.getName(), shadowOf(provinces).getNextStartedActivity().getComponent().getClassName());
        // Both the list screen and the main screen must finish once the login screen is started.
        assertTrue(provinces.isFinishing() && main.isFinishing());
    }

    static Activity manage(Activity main, int tile) {
        // Returns the main screen so a call can be chained into next.
        manageTile(main, tile);
        return main;
    }

    static Activity clickTile(Activity main, int tile) {
        click(main, tile);
        return main;
    }

    static BaseAdapter search(final Activity screen, ListView list, final int button, final String name) {
        // The name is typed into the search field before the given button is clicked; reload then
        // waits for the adapter holding the results.
        return reload(list, new Runnable() {
            public void run() {
                type(screen, R.id.search_title_search_et, name);
                click(screen, button);
            }
        });
    }
}
