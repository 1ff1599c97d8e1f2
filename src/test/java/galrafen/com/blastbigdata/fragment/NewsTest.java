/*
 * Drives MainActivity's feed, an XListView whose adapter is a HeaderViewListAdapter around a
 * NewsListAdapter. The load helper notices that a load has finished when a different
 * NewsListAdapter instance appears, so each action must lead to a new adapter. The items, row and
 * open helpers walk the adapter's rows, where view type 0 is a day header and view type 1 is an
 * item. The pull and drag helpers send touch events to trigger a refresh. Detail tests open item
 * rows and compare fields with the fake server's records. Review tests answer the review dialog
 * and check the stored task state.
 */
package galrafen.com.blastbigdata.fragment;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.activity.MainActivity;
import galrafen.com.blastbigdata.activity.NewsDetail;
import galrafen.com.blastbigdata.activity.NewsTransportDetail;
import galrafen.com.blastbigdata.adapter.NewsListAdapter;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.bean.News;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestCase {

    /**
     * A project name used to build several expected feed and detail texts.
     */
    private static final String P1 = "兴义市环城北路石方爆破工程";

    private static XListView list(MainActivity main) {
        return (XListView) main.findViewById(R.id.news_lv);
    }

    private static NewsListAdapter feed(MainActivity main) {
        // Before the first load the list has no adapter, and this returns null so that callers
        // keep waiting.
        HeaderViewListAdapter wrapper = (HeaderViewListAdapter) list(main).getAdapter();
        return wrapper == null ? null : (NewsListAdapter) wrapper.getWrappedAdapter();
    }

    /** Does what a user does on the feed and waits for the list the answer builds. */
    private static NewsListAdapter load(final MainActivity main, Runnable action) {
        // opened runs first so that before is never null. Otherwise the first non-null adapter
        // after the action could be the one that was already there.
        final NewsListAdapter before = opened(main);
        action.run();
        waitUntil("the news list", new Callable<Boolean>() {
            public Boolean call() {
                // The adapters are compared by reference. A load that only changed the existing
                // adapter's data would not end this wait.
                return feed(main) != null && feed(main) != before;
            }
        });
        return feed(main);
    }

    /** The first list, of the kind the feed opens on. */
    private static NewsListAdapter opened(final MainActivity main) {
        waitUntil("the first news list", new Callable<Boolean>() {
            public Boolean call() {
                return feed(main) != null;
            }
        });
        return feed(main);
    }

    /**
     * Wraps a tap on a control in a Runnable so that load can run it as its action.
     */
    private static Runnable tap(final MainActivity main, final int id) {
        return new Runnable() {
            public void run() {
                click(main, id);
            }
        };
    }

    /** The item rows' texts, checking that each sits under the header of its own day, newest day first. */
    private static List<String> items(MainActivity main, NewsListAdapter feed) {
        List<String> texts = new ArrayList<>();
        String header = null, last = null;
        for (int i = 0; i < feed.getCount(); i++) {
            View row = feed.getView(i, null, list(main));
            News news = (News) feed.getItem(i);
            // actual_time holds epoch milliseconds as a string. The expected day header is
            // formatted from it with the same DateUtil call.
            String day = DateUtil.formatDateMillis(new Date(Long.parseLong(news.getActual_time())));
            if (feed.getItemViewType(i) == 0) {
                header = ((TextView) row.findViewById(R.id.date_text)).getText().toString();
                assertEquals(day, header);
                // Each header must sort strictly before the previous one as a string, so no day
                // header appears twice.
                assertTrue(last == null || header.compareTo(last) < 0);
                last = header;
            } else {
                // An item row that comes before any header compares against a null header and
                // fails here.
                assertEquals(header, day);
                texts.add(((TextView) row.findViewById(R.id.item_title)).getText().toString());
            }
        }
        return texts;
    }

    /** The view of the item row at the given index among the item rows. */
    private static View row(MainActivity main, NewsListAdapter feed, int item) {
        // n counts the item rows seen so far and starts at -1, so the first item row makes it 0.
        // With view types 0,1,1,0,1, item 2 is found at position 4.
        for (int i = 0, n = -1; i < feed.getCount(); i++) {
            if (feed.getItemViewType(i) == 1 && ++n == item) {
                return feed.getView(i, null, list(main));
            }
        }
        // The feed has fewer item rows than the index asked for.
        throw new AssertionError("no item " + item);
    }

    /** Taps an item row and opens the screen it starts. */
    private static <T extends android.app.Activity> T open(MainActivity main, NewsListAdapter feed, int item) {
        row(main, feed, item).performClick();
        // The type T is chosen by the caller. If a different screen opened, the assignment fails
        // with a ClassCastException.
        return next(main);
    }

    /** Drags the list down until it is at its top, then once more and lets go, as a user pulls to refresh. */
    private static void pull(XListView list) {
        // At most ten drags are made to reach the top, so a list that never reaches it cannot loop
        // forever. The final drag starts from the top and is the one that pulls to refresh.
        for (int i = 0; i < 10 && list.getFirstVisiblePosition() > 0; i++) {
            drag(list);
        }
        drag(list);
    }

    private static void drag(XListView list) {
        // All events share one down time and are spaced 20 ms apart: a DOWN, two MOVEs and an UP,
        // moving from y 100 to y 900 at x 50.
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 300, 600, 900};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The events go straight to onTouchEvent, skipping dispatch and interception by
            // parents.
            list.onTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 50, ys[i], 0));
        }
    }

    /** Taps the review button and answers the dialog with the given reason and button. */
    private static void review(NewsDetail detail, String reason, int button) {
        click(detail, R.id.bt_check);
        // The review dialog's custom view is the reason field, so it is cast to an EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(reason);
        // In these tests the negative button approves the item (state "1"), and the positive
        // button rejects it (state "8") or reports that it was already reviewed.
        dialog.getButton(button).performClick();
    }

    private static NewsDetail detailOf(final NewsDetail detail) {
        waitUntil("the task details", new Callable<Boolean>() {
            public Boolean call() {
                // A filled hole count shows that the task's details have arrived.
                return text(detail, R.id.design_hole_amount).length() > 0;
            }
        });
        return detail;
    }

    /** The feed's kind as a fresh process has it (the field is static and outlives one test's screens). */
    @Before
    public void freshStart() {
        // Other tests switch the kind with rb_2 or rb_3. Without this reset, a test could start on
        // whatever kind the test before it chose last.
        BaseApplication.newsSearchType = "1";
    }

    @Test
    public void tabsSwitchPages() {
        MainActivity main = login("13800000011");
        assertEquals("李所长", text(main, R.id.general_blue_title_tv));
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.pager_tabstrip)).getChildAt(0);
        // The tab strip's first child holds the three tabs.
        assertEquals(3, tabs.getChildCount());
        assertEquals("预警", ((TextView) tabs.getChildAt(1).findViewById(R.id.tab_title)).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // The third page lies beyond ViewPager's default limit of one offscreen page, so its views
        // do not exist yet.
        assertNull(main.findViewById(R.id.manage_project));
        int[] pages = {R.id.news_lv, R.id.alarm_lv, R.id.manage_project};
        // Tabs are visited as 2, 1, 0, so each tap moves the pager away from another page. pages
        // maps each tab index to a view that only its page holds.
        for (int tab : new int[] {2, 1, 0}) {
            tabs.getChildAt(tab).performClick();
            assertEquals(tab, pager.getCurrentItem());
            assertTrue(tabs.getChildAt(tab).isSelected());
            assertNotNull(main.findViewById(pages[tab]));
        }
    }

    @Test
    public void feedListsEachKindUnderItsDays() {
        MainActivity main = login("13800000011");
        NewsListAdapter blasts = opened(main);
        List<String> rows = items(main, blasts);
        assertEquals(5, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith(P1 + " 将于 ") && rows.get(0).endsWith(" 进行爆破任务"));
        assertTrue(rows.get(2), rows.get(2).endsWith(" 进入库房"));
        // The third item has no ll_box, while the rows of the third kind show it.
        assertEquals(View.GONE, row(main, blasts, 2).findViewById(R.id.ll_box).getVisibility());
        assertTrue(rows.get(4), rows.get(4).endsWith(" 完成退库任务"));

        rows = items(main, load(main, tap(main, R.id.rb_2)));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("贵E 12345 于 ") && rows.get(0).endsWith(" 进入本辖区"));

        NewsListAdapter others = load(main, tap(main, R.id.rb_3));
        assertEquals(10, items(main, others).size());
        assertEquals(View.VISIBLE, row(main, others, 0).findViewById(R.id.ll_box).getVisibility());
        // Every position, headers included, is checked, because header rows are also News items.
        for (int i = 0; i < others.getCount(); i++) {
            assertEquals("3", ((News) others.getItem(i)).getType());
        }
    }

    @Test
    public void loadMoreAndPullToRefreshPageThroughTheRows() {
        final MainActivity main = login("13800000011");
        load(main, tap(main, R.id.rb_3));
        // The footer view is looked up once. The checks that follow show that loads reuse this
        // same footer view.
        final View more = list(main).findViewById(R.id.xlistview_footer_content);
        assertEquals(View.VISIBLE, more.getVisibility());
        List<String> all = items(main, load(main, new Runnable() {
            public void run() {
                more.performClick();
            }
        }));
        // Tapping the footer loads one more row, 10 + 1. The footer is then hidden, as there is
        // nothing more to load.
        assertEquals(11, all.size());
        assertTrue(all.get(10), all.get(10).endsWith(" 完成炸材发放"));
        assertEquals(View.GONE, more.getVisibility());

        // Pull to refresh loads only the first page again, 10 rows, and shows the footer once
        // more.
        assertEquals(10, items(main, load(main, new Runnable() {
            public void run() {
                pull(list(main));
            }
        })).size());
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    @Test
    public void blastingTaskItemShowsProjectTaskAndTimeLine() {
        MainActivity main = login("13800000003");
        NewsListAdapter blasts = opened(main);
        // This user's first feed has the planned blast of task t2 at item index 1.
        NewsDetail detail = detailOf(NewsTest.<NewsDetail>open(main, blasts, 1));
        assertEquals(P1, text(detail, R.id.general_blue_title_tv));
        assertEquals("17%", text(detail, R.id.complete_percent));
        assertEquals("兴义市桔山街道环城北路", text(detail, R.id.project_address));
        assertEquals("兴义市宏安爆破工程有限公司", text(detail, R.id.builder));
        assertEquals("张伟", text(detail, R.id.blast_technical_director));
        assertEquals("36", text(detail, R.id.design_hole_amount));
        assertEquals("乳化炸药：80公斤\n电子雷管：240发", text(detail, R.id.explosive_design_amount));
        assertEquals("无", text(detail, R.id.explosive_fill_amount));
        assertEquals("宏安1号库", text(detail, R.id.explosive_warehouse));
        assertEquals("杨勇", text(detail, R.id.blast_operator));
        assertEquals("无", text(detail, R.id.other_blast_operator));
        assertEquals("黄磊", text(detail, R.id.warehouse_manager));
        assertEquals("周杰", text(detail, R.id.safety_officer));
        assertEquals("吴涛", text(detail, R.id.supervision));
        JsonObject task = server.record("tasks", "blasting_task_id", "t2");
        // The expected time text is built from the server's stored gmt_start with the same
        // formatter, not written as a fixed string.
        assertEquals("计划爆破时间:" + DateUtil.formatTimestamp(task.get("gmt_start").getAsString()),
                text(detail, R.id.tv_newsdetail_time));
        // only a station policeman (type 11) reviews a planned blast
        assertEquals(View.GONE, detail.findViewById(R.id.bt_check).getVisibility());
    }

    @Test
    public void timeLineFollowsTheOperation() {
        MainActivity main = login("13800000011");
        NewsListAdapter blasts = opened(main);
        // Item 3 is the detonation of the project. Its time text keeps the formatted actual_time
        // of the item that was passed in, from its twelfth character on.
        NewsDetail detonated = detailOf(NewsTest.<NewsDetail>open(main, blasts, 3));
        News news = (News) detonated.getIntent().getSerializableExtra("newsItem");
        assertEquals(P1 + " 于" + DateUtil.formatTimestamp(news.getActual_time()).substring(11) + " 已起爆",
                text(detonated, R.id.tv_newsdetail_time));
        assertEquals("乳化炸药：100公斤\n电子雷管：300发", text(detonated, R.id.explosive_fill_amount));
        assertEquals(View.GONE, detonated.findViewById(R.id.bt_check).getVisibility());

        NewsDetail returned = detailOf(NewsTest.<NewsDetail>open(main, blasts, 4));
        JsonObject task = server.record("tasks", "blasting_task_id", "t1");
        assertEquals("退库时间:" + DateUtil.formatTimestamp(task.get("returnTime").getAsString()),
                text(returned, R.id.tv_newsdetail_time));
        assertEquals("乳化炸药：10公斤\n电子雷管：20发\n导爆索：5米", text(returned, R.id.explosive_return_amount));
    }

    @Test
    public void transportItemShowsTheTransportTask() {
        MainActivity main = login("13800000011");
        NewsListAdapter transports = load(main, tap(main, R.id.rb_2));
        final NewsTransportDetail detail = open(main, transports, 0);
        // The driver field being filled shows that the transport task has loaded.
        waitUntil("the transport task", new Callable<Boolean>() {
            public Boolean call() {
                return text(detail, R.id.driver).length() > 0;
            }
        });
        assertEquals("贵E12345", text(detail, R.id.general_blue_title_tv));
        assertEquals("钱进", text(detail, R.id.driver));
        assertEquals("冯远", text(detail, R.id.escort));
        assertEquals("乳化炸药：500公斤\n电子雷管：2000发\n导爆索：200米", text(detail, R.id.material));
        assertEquals("YS-2024-0001", text(detail, R.id.transport_number));
        assertEquals("运输中", text(detail, R.id.current_state));
        assertEquals("兴义市民爆器材中转库", text(detail, R.id.start_place));
        assertEquals("宏安1号库", text(detail, R.id.end_place));
        assertEquals("兴义市桔山大道", text(detail, R.id.via_place1));
        assertEquals("黔西南州危险货物运输有限公司", text(detail, R.id.transport_company));
        JsonObject task = server.record("transportTasks", "transport_task_id", "tt1");
        // The start time is compared with the server's transport record tt1, formatted the same
        // way as the screen formats it.
        assertEquals(DateUtil.formatTimestamp(task.get("startTime").getAsString()), text(detail, R.id.task_start_time));
    }

    @Test
    public void policeReviewOfAPlannedBlastIsStoredOnce() {
        MainActivity main = login("13800000011");
        NewsListAdapter blasts = opened(main);
        NewsDetail first = detailOf(NewsTest.<NewsDetail>open(main, blasts, 1));
        // Both screens are opened before any review, so the second one still offers the review
        // button when the first has already approved.
        NewsDetail second = detailOf(NewsTest.<NewsDetail>open(main, blasts, 1));
        assertEquals(View.VISIBLE, first.findViewById(R.id.bt_check).getVisibility());

        review(first, "符合规定，准许起爆", AlertDialog.BUTTON_NEGATIVE);
        waitForToast("确认审核通过");
        assertTrue(first.isFinishing());
        JsonObject task = server.record("tasks", "blasting_task_id", "t2");
        assertEquals("1", task.get("state").getAsString());
        assertEquals("符合规定，准许起爆", task.getAsJsonObject("review").get("handleMessage").getAsString());
        assertEquals("13800000011", task.getAsJsonObject("review").get("user").getAsString());

        review(second, "不符合规定", AlertDialog.BUTTON_POSITIVE);
        // The second answer is refused with the already-reviewed toast, and the task keeps the
        // first review's state "1".
        waitForToast("该项目已审核");
        assertTrue(second.isFinishing());
        assertEquals("1", server.record("tasks", "blasting_task_id", "t2").get("state").getAsString());
        // reviewed, the task is no longer offered for review
        assertEquals(View.GONE, detailOf(NewsTest.<NewsDetail>open(main, blasts, 1)).findViewById(R.id.bt_check).getVisibility());
    }

    @Test
    public void rejectionNeedsAReasonAndIsStored() {
        MainActivity main = login("13800000011");
        NewsDetail detail = detailOf(NewsTest.<NewsDetail>open(main, opened(main), 0));
        // Rejecting with an empty reason only shows a toast. The record keeps state "7" and gains
        // no review.
        review(detail, "", AlertDialog.BUTTON_POSITIVE);
        waitForToast("请输入审核信息");
        JsonObject task = server.record("tasks", "blasting_task_id", "t10");
        assertEquals("7", task.get("state").getAsString());
        assertNull(task.get("review"));

        // The same screen is reused: a rejection with a reason is stored as state "8" together
        // with the message.
        review(detail, "警戒范围内有民房，不准许起爆", AlertDialog.BUTTON_POSITIVE);
        waitForToast("确认审核不通过");
        assertTrue(detail.isFinishing());
        task = server.record("tasks", "blasting_task_id", "t10");
        assertEquals("8", task.get("state").getAsString());
        assertEquals("警戒范围内有民房，不准许起爆", task.getAsJsonObject("review").get("handleMessage").getAsString());
    }

    @Test
    public void expiredSessionOnRefreshGoesToLogin() {
        final MainActivity main = login("13800000011");
        opened(main);
        // The tokens are expired only after the first list has loaded, so the refresh is the
        // request that gets refused.
        server.expireTokens();
        pull(list(main));
        // The toast must carry the text that getErrorMessage gives for code 8.
        waitForToast(Api.getErrorMessage(8));
        Object screen = next(main);
        assertTrue(screen instanceof LoginActivity);
        assertTrue(main.isFinishing());
    }
}
