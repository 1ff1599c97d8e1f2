/*
 * Checks the alarm screens against the seeded backend: the feed with paging and pull to refresh,
 * the detail screen each alarm type opens, and handling an alarm with a message and a location
 * fix. It also covers per-company counts and the project and task alarm lists. Lists fill
 * asynchronously, so rows waits for an exact row count. Rows are tapped by binding a fresh view
 * from the adapter rather than finding laid-out children, and handling results are read back from
 * the server's stored records.
 */
package galrafen.com.blastbigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.concurrent.Callable;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.bean.Alarms;
import galrafen.com.blastbigdata.bean.ProjectListItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmTest extends AppTestCase {

    /** The app's adapter behind a list, once it holds the given number of rows. */
    private static ListAdapter rows(final ListView list, final int count) {
        // Waits for an exact count, so a list still loading or holding too many rows times out
        // instead of passing early.
        waitUntil(count + " rows", new Callable<Boolean>() {
            public Boolean call() {
                // The null check covers a list whose adapter is not set yet.
                return adapter(list) != null && adapter(list).getCount() == count;
            }
        });
        return adapter(list);
    }

    private static String title(ListAdapter adapter, int position) {
        // Rows must hold Alarms; any other item type fails on the cast.
        return ((Alarms) adapter.getItem(position)).getTitle();
    }

    /** Taps the view the adapter binds for a row. */
    private static void tap(ListView list, int position) {
        // Clicks the bound view rather than a child on screen, so rows not laid out can be tapped;
        // the row's own listener must open the screen.
        rowView(list, position).performClick();
    }

    private static View rowView(ListView list, int position) {
        // A null convert view makes the adapter build a new row on each call, so calls never share
        // a view.
        return adapter(list).getView(position, null, list);
    }

    /** Pulls the list down from its top, as a finger does to refresh. */
    private static void pull(ListView list) {
        // One gesture: down at y 10, twelve moves from 60 to 610 in steps of 50 at times t + y,
        // then up at 610 at t + 700, a 600 px drag.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 10, 610, 0));
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /** Waits until the detail screen has filled the view from the server's reply. */
    private static void waitForText(final Activity activity, final int id) {
        waitUntil("text in " + activity.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            public Boolean call() {
                // Any non-empty text counts as filled, so the wait does not depend on the value.
                return text(activity, id).length() > 0;
            }
        });
    }

    @Test
    public void alarmFeedShowsTheAreasOpenAlarmsNewestFirstLoadsMoreAndRefreshes() {
        MainActivity main = login("13800000011");
        ListView list = list(main, R.id.alarm_lv);
        // The first page holds five open alarms, read here by position.
        ListAdapter adapter = rows(list, 5);
        assertEquals("爆破地点异常预警", title(adapter, 0));
        assertEquals("违规领用预警", title(adapter, 1));
        assertEquals("退库超时预警", title(adapter, 4));
        TextView content = (TextView) rowView(list, 0).findViewById(R.id.alarm_content);
        assertEquals("兴义市环城北路石方爆破工程\n作业地点偏离项目地址", content.getText().toString());

        // The footer loads the next page, adding one row; the footer then turns GONE.
        list.findViewById(R.id.xlistview_footer_content).performClick();
        adapter = rows(list, 6);
        assertEquals("雷管库存超量预警", title(adapter, 5));
        assertEquals(View.GONE, list.findViewById(R.id.xlistview_footer_content).getVisibility());

        // The pull reloads the first page and replaces the list, so the count drops from six back
        // to five.
        pull(list);
        adapter = rows(list, 5);
        assertEquals("爆破地点异常预警", title(adapter, 0));
    }

    @Test
    public void eachAlarmTypeOpensItsDetailScreenWithTheServersProjectTaskAndStorehouse() {
        enableLocation();
        MainActivity main = login("13800000011");
        ListView list = list(main, R.id.alarm_lv);
        // The positions tapped below refer to these five rows.
        rows(list, 5);

        tap(list, 4); // a5, type 10
        Activity refund = next(main);
        assertTrue(refund instanceof AlarmRefundOvertimeDetail);
        // Waits for the handle status, then reads the other fields, which the test expects filled
        // by then.
        waitForText(refund, R.id.handle_status);
        assertEquals("兴义市环城北路石方爆破工程", text(refund, R.id.general_blue_title_tv));
        assertEquals("兴义市宏安爆破工程有限公司", text(refund, R.id.builder));
        assertEquals("宏安1号库", text(refund, R.id.explosive_warehouse));
        assertEquals("乳化炸药：110公斤\n电子雷管：320发", text(refund, R.id.explosive_design_amount));
        assertEquals("乳化炸药：100公斤\n电子雷管：300发", text(refund, R.id.explosive_fill_amount));
        assertEquals("无", text(refund, R.id.explosive_return_amount));
        assertEquals("仍未退库", text(refund, R.id.explosive_return_time));
        assertEquals("兴义市公安局桔山派出所", text(refund, R.id.response_police));
        assertEquals("未处理", text(refund, R.id.handle_status));

        tap(list, 0); // a6, type 11
        Activity wrongAddress = next(main);
        assertTrue(wrongAddress instanceof AlarmWrongAddressDetail);
        waitForText(wrongAddress, R.id.handle_status);
        assertEquals("兴义市环城北路石方爆破工程", text(wrongAddress, R.id.general_blue_title_tv));
        assertEquals("乳化炸药：90公斤\n电子雷管：260发", text(wrongAddress, R.id.explosive_design_amount));

        tap(list, 2); // a3, type 2
        Activity overCapacity = next(main);
        assertTrue(overCapacity instanceof AlarmOverCapacityDetail);
        waitForText(overCapacity, R.id.general_blue_title_tv);
        assertEquals("宏安2号库", text(overCapacity, R.id.general_blue_title_tv));
        assertEquals("兴义市宏安爆破工程有限公司", text(overCapacity, R.id.belong_company));
        assertEquals("1000", text(overCapacity, R.id.explosive_capacity));
        LinearLayout explosives = (LinearLayout) overCapacity.findViewById(R.id.explosive_linear);
        assertEquals(2, explosives.getChildCount()); // the capacity line, then one row a material
        assertEquals("乳化炸药", ((TextView) explosives.getChildAt(1).findViewById(R.id.explosive_type)).getText());
        assertEquals("1500", ((TextView) explosives.getChildAt(1).findViewById(R.id.explosive_capacity)).getText());

        tap(list, 3); // a4, type 4
        // Type 4 opens the same detail screen as type 2.
        assertTrue(next(main) instanceof AlarmOverCapacityDetail);

        tap(list, 1); // a1, type 1
        Activity detail = next(main);
        assertTrue(detail instanceof AlarmDetail);
        waitForText(detail, R.id.general_blue_title_tv);
        assertEquals("兴义市环城北路石方爆破工程", text(detail, R.id.general_blue_title_tv));
        assertEquals("兴义市宏安爆破工程有限公司", text(detail, R.id.builder));
        assertEquals("40", text(detail, R.id.design_hole_amount));
    }

    @Test
    public void handlingAnAlarmSendsTheMessageAndTheLocationAndClosesTheScreen() {
        enableLocation();
        MainActivity main = login("13800000011");
        ListView list = list(main, R.id.alarm_lv);
        rows(list, 5);
        tap(list, 0); // a6, type 11
        Activity screen = next(main);
        // The fix must reach BaseApplication before the handle request, so that request carries
        // these coordinates.
        sendLocation(25.09, 104.89);
        waitUntil("the fix", new Callable<Boolean>() {
            public Boolean call() {
                return BaseApplication.latitude == 25.09;
            }
        });
        assertEquals("提交预警核查情况", text(screen, R.id.handle_alarm));

        click(screen, R.id.handle_alarm);
        // latestDialog skips loading dialogs, so this is the dialog the handle button opened.
        Dialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.handle_message)).setText("现场核实为临时变更");
        dialog.findViewById(R.id.confrim_button).performClick();
        // The toast and finishing screen confirm the reply; the stored record below confirms what
        // was sent.
        waitForToast("处理成功");
        assertTrue(screen.isFinishing());

        JsonObject alarm = server.record("alarms", "alarm_id", "a6");
        assertTrue(alarm.get("handled").getAsBoolean());
        assertEquals("现场核实为临时变更", alarm.get("handleMessage").getAsString());
        JsonObject review = alarm.getAsJsonObject("review");
        assertEquals("13800000011", review.get("user").getAsString());
        // Longitude is stored as location_x (104.89) and latitude as location_y (25.09).
        assertEquals(104.89, review.get("location_x").getAsDouble(), 1e-6);
        assertEquals(25.09, review.get("location_y").getAsDouble(), 1e-6);
    }

    @Test
    public void alarmCountsPerCompanyOpenThatCompanysHandledOrOpenAlarms() {
        Activity home = login("13800000002");
        click(home, R.id.manage_alarm);
        Activity counties = next(home);
        ListView areas = list(counties, R.id.news_lv);
        // Seven areas; the county row is found by name because the order is not asserted.
        ListAdapter areaRows = rows(areas, 7);
        int xingren = -1;
        for (int i = 0; i < areaRows.getCount(); i++) {
            if ("兴仁县".equals(((TextView) areaRows.getView(i, null, areas).findViewById(R.id.city_name)).getText())) xingren = i;
        }
        tap(areas, xingren);
        Activity groups = next(counties);
        assertTrue(groups instanceof AlarmCompanyGroupActivity);
        assertEquals("预警查询", text(groups, R.id.general_blue_title_tv));
        ListView companies = list(groups, R.id.xlv_company);
        rows(companies, 1);
        View row = rowView(companies, 0);
        assertEquals("兴仁县鑫达爆破有限公司", ((TextView) row.findViewById(R.id.city_name)).getText());
        // Two handled and one open alarm, matching the lists opened below.
        assertEquals("已处理预警 2 起", ((TextView) row.findViewById(R.id.all_alarm_count)).getText());
        assertEquals("未处理预警 1 起", ((TextView) row.findViewById(R.id.unhandled_alarm_count)).getText());

        // The open-alarm part of the row opens the province alarm list with the single open alarm.
        row.findViewById(R.id.unhandled_alarm_rl).performClick();
        Activity open = next(groups);
        assertTrue(open instanceof galrafen.com.blastbigdata.activity.province.AlarmList);
        assertEquals("雷管库存超量预警", title(rows(list(open, R.id.alarm_lv), 1), 0));

        // The all-alarm part opens a list holding the two handled alarms.
        row.findViewById(R.id.all_alarm_rl).performClick();
        Activity handled = next(groups);
        ListView alarms = list(handled, R.id.alarm_lv);
        ListAdapter adapter = rows(alarms, 2);
        assertEquals("退库超时预警", title(adapter, 0));
        assertEquals("违规领用预警", title(adapter, 1));

        // a city user reads a handled alarm with its message, and gets no handle button
        enableLocation();
        tap(alarms, 0);
        Activity detail = next(handled);
        waitForText(detail, R.id.handle_status);
        assertEquals("已联系企业，当日完成退库", text(detail, R.id.handle_status));
        // A handled alarm shows its stored message as status and hides the handle controls.
        assertEquals(View.GONE, detail.findViewById(R.id.handle_alarm_linear).getVisibility());
    }

    @Test
    public void aProjectsAlarmsAndABlastingTasksAlarms() {
        MainActivity main = login("13800000011");
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // The project button sits on the page set above; idle runs the page change before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.manage_project);
        Activity projects = next(main);
        ListView list = list(projects, R.id.project_lv);
        ListAdapter adapter = rows(list, 2);
        int p1 = -1;
        // Finds p1 by id, since the two projects' order is not asserted.
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("p1".equals(((ProjectListItem) adapter.getItem(i)).getProjectId())) p1 = i;
        }
        // The row's alarm-count area, not the row, opens the project's alarms.
        adapter.getView(p1, null, list).findViewById(R.id.alarm_count_linear).performClick();
        Activity projectAlarms = next(projects);
        assertTrue(projectAlarms instanceof ProjectAlarmList);
        assertEquals("预警信息", text(projectAlarms, R.id.general_blue_title_tv));
        ListAdapter alarms = rows(list(projectAlarms, R.id.alarm_lv), 3);
        assertEquals("爆破地点异常预警", title(alarms, 0));
        assertEquals("退库超时预警", title(alarms, 2));

        // TaskListAdapter opens a task's detail with its id; the detail's button opens its alarms
        Intent intent = new Intent(main, TaskDetail.class).putExtra("blastingTaskId", "t4");
        Activity task = launch(intent);
        waitForText(task, R.id.task_date);
        click(task, R.id.alarm_details);
        Activity taskAlarms = next(task);
        assertTrue(taskAlarms instanceof ProjectDetailAlarmList);
        assertEquals("预警信息详情", text(taskAlarms, R.id.general_blue_title_tv));
        alarms = rows(list(taskAlarms, R.id.alarm_lv), 2);
        assertEquals("爆破地点异常预警", title(alarms, 0));
        assertEquals("违规领用预警", title(alarms, 1));
    }

    @Test
    public void anAlarmAlreadyHandledIsRefusedAndCancelSendsNothing() {
        enableLocation();
        MainActivity main = login("13800000012");
        // ProjectListItemAdapter opens a project's alarms with its id
        Activity projectAlarms = launch(new Intent(main, ProjectAlarmList.class).putExtra("projectId", "p3"));
        ListView list = list(projectAlarms, R.id.alarm_lv);
        assertEquals("退库超时预警", title(rows(list, 2), 0));
        tap(list, 0); // a7, handled
        Activity screen = next(projectAlarms);
        waitForText(screen, R.id.handle_status);

        click(screen, R.id.handle_alarm);
        Dialog dialog = latestDialog();
        // Cancel closes the dialog and sends nothing, which the unchanged record below confirms.
        dialog.findViewById(R.id.cancel_button).performClick();
        click(screen, R.id.handle_alarm);
        dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.handle_message)).setText("再次处理");
        dialog.findViewById(R.id.confrim_button).performClick();
        // The server refuses a second handling with error 17, whose message the app shows; the
        // screen stays open.
        waitForToast(Api.getErrorMessage(17));
        assertFalse(screen.isFinishing());
        assertEquals("已联系企业，当日完成退库", server.record("alarms", "alarm_id", "a7").get("handleMessage").getAsString());
    }

    @Test
    public void anExpiredSessionSendsTheUserFromTheFeedToLogin() {
        MainActivity main = login("13800000011");
        ListView list = list(main, R.id.alarm_lv);
        rows(list, 5);
        // With the tokens expired, the refresh request comes back with error 8.
        server.expireTokens();
        pull(list);
        waitForToast(Api.getErrorMessage(8));
        // The app then opens the login screen and finishes the feed.
        assertTrue(next(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
    }
}
