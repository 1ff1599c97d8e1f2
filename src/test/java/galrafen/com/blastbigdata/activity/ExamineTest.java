/*
 * Exercises the review screens a county user reaches from the manage menu: paged tabs of waiting
 * projects, storehouses and companies; rejecting a row through a confirm dialog; approving a
 * company in place; and approving a project or storehouse on a confirm screen that binds police
 * stations. examine turns on location and builds ExamineActivity through a controller kept in a
 * field, so tests can later pause and resume it. locate feeds a location fix before an action.
 * assertReview then checks the stored status, the reviewer and that fix's coordinates.
 */
package galrafen.com.blastbigdata.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review lists and their reject/approve actions, with the device's location. */
public class ExamineTest extends AppTestCase {

    /**
     * Set by examine; tests push the screen through pause and resume with it so the tabs reload.
     */
    private ActivityController<ExamineActivity> controller;

    /** Logs in as the county user and opens the review tabs with the Intent the manage menu builds. */
    private ExamineActivity examine() {
        // Location is turned on before the screens start, so they can register the listeners that
        // locate feeds later.
        enableLocation();
        MainActivity main = login("13800000003");
        controller = Robolectric.buildActivity(ExamineActivity.class, new Intent(main, ExamineActivity.class)).setup();
        return controller.get();
    }

    /** The app's adapter of a list once it holds the given number of rows. */
    private static ListAdapter rows(final ExamineActivity a, int tab, int listId, final int count) {
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(tab);
        // Idling lets the pager build the chosen tab before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) a.findViewById(listId);
        // The list wraps the app's adapter in a HeaderViewListAdapter for its header and footer,
        // so counts come from the wrapped adapter and exclude those extra views. The wrapped
        // adapter is returned so later counts track rows being removed.
        waitUntil(count + " rows", () -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == count);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static View row(ListAdapter adapter, int position) {
        return adapter.getView(position, null, null);
    }

    /** Confirms the reject dialog a row opened and waits for the server's answer. */
    private static void confirmReject(ListAdapter adapter) {
        // The dialog must be the reject dialog. Once it is confirmed, the row leaves the same
        // adapter object, so the wait for a count of 0 needs the list to hold exactly one row
        // beforehand.
        Dialog dialog = latestDialog();
        assertEquals("不通过", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        click(dialog.findViewById(R.id.confrim_button));
        waitUntil("the row to leave", () -> adapter.getCount() == 0);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a view that loads the police stations, then picks a row of the drop-down shown. */
    private static void pickStation(View field, int position) {
        // The popup shown before the tap is recorded, so only a newly shown popup counts. The
        // stations load on the tap, and the drop-down may appear only after that request returns.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(field);
        waitUntil("the stations", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != before && p.isShowing();
        });
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** A fix from the network provider, delivered to the listeners the screens registered. */
    private static void locate(double latitude, double longitude) {
        sendLocation(latitude, longitude);
        // Idling runs the listeners' handling of the fix before the next action reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertReview(JsonObject item, String status, String lng, String lat) {
        // A reject stores status "2" and an approval "0"; a failed request leaves the fixture's
        // waiting status "1".
        assertEquals(status, item.get("status").getAsString());
        assertEquals("13800000003", item.getAsJsonObject("review").get("user").getAsString());
        // location_x is the longitude and location_y the latitude, so locate(25.08, 104.89) is
        // expected as x "104.89" and y "25.08".
        assertEquals(lng, item.getAsJsonObject("review").get("location_x").getAsString());
        assertEquals(lat, item.getAsJsonObject("review").get("location_y").getAsString());
    }

    @Test
    public void reviewListsShowWaitingItemsPageByPage() {
        // Five copies of p2 under new ids give six waiting projects: the first page shows five,
        // and the footer loads the sixth and then hides.
        for (int i = 1; i <= 5; i++) {
            JsonObject copy = server.record("projects", "project_id", "p2");
            copy.addProperty("project_id", "p2-" + i);
            server.insert("projects", copy.toString());
        }
        ExamineActivity a = examine();
        assertEquals("孙县宁", text(a, R.id.general_blue_title_tv));
        ListAdapter projects = rows(a, 0, R.id.examine_project_lv, 5);
        View p = row(projects, 0);
        assertEquals("兴义市万峰林场平爆破工程", text(p, R.id.project_name));
        assertEquals("C级爆破作业项目", text(p, R.id.project_level));
        // Amounts of several explosive kinds are joined by a newline.
        assertEquals("乳化炸药：600公斤\n电子雷管：1500发", text(p, R.id.eAmount));
        assertEquals("黔西南州安达爆破监理有限公司", text(p, R.id.management_company));
        View more = a.findViewById(R.id.xlistview_footer_content);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        waitUntil("the second page", () -> projects.getCount() == 6);
        assertEquals(View.GONE, more.getVisibility());

        View s = row(rows(a, 1, R.id.examine_store_lv, 1), 0);
        assertEquals("新锐临时库", text(s, R.id.store_name));
        assertEquals("租赁库房", text(s, R.id.store_type));
        assertEquals("800 公斤", text(s, R.id.explosive_capacity));
        View c = row(rows(a, 2, R.id.examine_company_lv, 1), 0);
        assertEquals("兴义市新锐矿业有限公司", text(c, R.id.company_name));
        assertEquals("非营业性", text(c, R.id.company_level));
        assertEquals("无", text(c, R.id.blasting_level));
    }

    @Test
    public void rejectingFromEachListMarksTheItemWithTheLocation() {
        ExamineActivity a = examine();
        ListAdapter projects = rows(a, 0, R.id.examine_project_lv, 1);
        // This one fix is the only one sent, so all three rejects must store the same coordinates.
        locate(25.08, 104.89);
        click(row(projects, 0).findViewById(R.id.disagree_project));
        confirmReject(projects);
        assertReview(server.record("projects", "project_id", "p2"), "2", "104.89", "25.08");

        ListAdapter stores = rows(a, 1, R.id.examine_store_lv, 1);
        click(row(stores, 0).findViewById(R.id.store_disagree));
        confirmReject(stores);
        assertReview(server.record("storehouses", "storehouse_id", "s6"), "2", "104.89", "25.08");

        ListAdapter companies = rows(a, 2, R.id.examine_company_lv, 1);
        click(row(companies, 0).findViewById(R.id.company_disagree));
        confirmReject(companies);
        assertReview(server.record("companies", "org_id", "1005"), "2", "104.89", "25.08");
    }

    @Test
    public void approvingACompanyFromItsRow() {
        // A copy of company 1005 under id 1009 gives two waiting companies.
        JsonObject copy = server.record("companies", "org_id", "1005");
        copy.addProperty("org_id", "1009");
        server.insert("companies", copy.toString());
        ExamineActivity a = examine();
        ListAdapter companies = rows(a, 2, R.id.examine_company_lv, 2);
        locate(25.1, 104.9);
        // Row 1's view is built before any tap, from the list as it was before the first answer
        // removes a row.
        View second = row(companies, 1);
        click(row(companies, 0).findViewById(R.id.company_agree));
        click(second.findViewById(R.id.company_agree)); // tapped before the first answer redraws the list
        waitForToast("提交成功");
        waitForToast("提交成功");
        // Both approvals must succeed and both rows must leave the list.
        assertEquals(0, companies.getCount());
        assertReview(server.record("companies", "org_id", "1005"), "0", "104.9", "25.1");
        assertReview(server.record("companies", "org_id", "1009"), "0", "104.9", "25.1");
    }

    @Test
    public void approvingAProjectBindsTwoStations() {
        ExamineActivity a = examine();
        click(row(rows(a, 0, R.id.examine_project_lv, 1), 0).findViewById(R.id.agree_project));
        ExamineProjectConfirm confirm = next(a);
        assertEquals("项目审核", text(confirm, R.id.general_blue_title_tv));
        // Stations 1 and 2 of the drop-down are picked, and the project stores their ids joined by
        // a comma.
        pickStation(confirm.findViewById(R.id.ll_police_confirm1), 1);
        pickStation(confirm.findViewById(R.id.ll_police_confirm2), 2);
        assertEquals("兴义市公安局丰都派出所", text(confirm, R.id.et_police2));
        locate(25.2, 104.7);
        click(confirm.findViewById(R.id.btn_confirm));
        waitForToast("审核成功！");
        assertTrue(confirm.isFinishing());
        JsonObject p2 = server.record("projects", "project_id", "p2");
        assertReview(p2, "0", "104.7", "25.2");
        assertEquals("101,102", p2.get("unitIds").getAsString());

        // Coming back reloads the project tab, which is now empty because p2 has been reviewed.
        controller.pause().stop().restart().resume();
        rows(a, 0, R.id.examine_project_lv, 0);
    }

    @Test
    public void approvingAStorehouseBindsOneStation() {
        ExamineActivity a = examine();
        click(row(rows(a, 1, R.id.examine_store_lv, 1), 0).findViewById(R.id.store_agree));
        ExamineStoreConfirm confirm = next(a);
        // A storehouse binds a single station, stored as a single unitId.
        pickStation(confirm.findViewById(R.id.et_police1), 1);
        locate(25.3, 104.6);
        click(confirm.findViewById(R.id.btn_confirm_agree));
        waitForToast("审核成功！");
        assertTrue(confirm.isFinishing());
        JsonObject s6 = server.record("storehouses", "storehouse_id", "s6");
        assertReview(s6, "0", "104.6", "25.3");
        assertEquals("102", s6.get("unitId").getAsString());

        controller.pause().stop().restart().resume();
        rows(a, 1, R.id.examine_store_lv, 0);

        // The lists' answers arrive after the screen is gone.
        controller.pause().stop().restart().resume().pause().stop().destroy();
        // settle lets the late answers run; the test passes only if handling them on the destroyed
        // screen raises nothing.
        settle();
    }

    @Test
    public void projectConfirmRefusesNoneOrTheSameStationTwiceAndAReviewedProject() {
        enableLocation();
        login("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamineProjectConfirm.class);
        intent.putExtra("projectId", "p1");
        // Launched directly for project p1, with the projectId extra the list row would pass.
        ExamineProjectConfirm confirm = launch(intent);
        click(confirm.findViewById(R.id.btn_confirm));
        // With no station picked, the confirm is refused on the device before any request is sent.
        assertEquals("至少绑定一个公安局", ShadowToast.getTextOfLatestToast());
        pickStation(confirm.findViewById(R.id.ll_police_confirm1), 1);
        pickStation(confirm.findViewById(R.id.ll_police_confirm2), 1);
        click(confirm.findViewById(R.id.btn_confirm));
        // Picking the same station in both fields is also refused on the device.
        assertEquals("派出所1、派出所2重复", ShadowToast.getTextOfLatestToast());
        // Row 0 of the second drop-down clears that field, leaving one station.
        pickStation(confirm.findViewById(R.id.ll_police_confirm2), 0);
        assertEquals("", text(confirm, R.id.et_police2));
        click(confirm.findViewById(R.id.btn_confirm));
        waitForToast("该项目已审核");
        // The server refuses because p1 was already reviewed; the screen stays open and p1 still
        // stores unitIds 101.
        assertFalse(confirm.isFinishing());
        assertEquals("101", server.record("projects", "project_id", "p1").get("unitIds").getAsString());
    }

    @Test
    public void rejectingWithALostSessionGoesBackToLogin() {
        ExamineActivity a = examine();
        ListAdapter stores = rows(a, 1, R.id.examine_store_lv, 1);
        // Tokens expire after the list has loaded, so only the reject request fails.
        server.expireTokens();
        click(row(stores, 0).findViewById(R.id.store_disagree));
        click(latestDialog().findViewById(R.id.confrim_button));
        waitForToast("该Token已经过期，请重新登录！");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The failed reject leaves the storehouse in waiting status "1".
        assertEquals("1", server.record("storehouses", "storehouse_id", "s6").get("status").getAsString());
    }
}
