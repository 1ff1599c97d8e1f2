/*
 * Drives the company/county and police manage menus and their inspection forms, and checks both
 * what the screens show and what the inherited server stores. Each test logs in with manage and
 * opens a screen from a tile with open. It finds a form inside the check screen's ViewPager with
 * page, chooses company and store or project with pick, and fills and sends the radio items with
 * answer and submit. assertRecord then reads the stored record back. Forms fill in asynchronously,
 * so every step waits for a field's text or a toast before the next one acts.
 */
package galrafen.com.blastbigdata.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.company.StoreCompanyGroupActivity;
import galrafen.com.blastbigdata.activity.province.CheckCompanyGroupActivity;
import galrafen.com.blastbigdata.activity.province.CheckProjectDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manage menus and the inspection forms of company/county and police users. */
public class CheckTest extends AppTestCase {

    /**
     * Item numbers of the store form's radio pairs; answer turns each number N into the ids
     * radio_normal_N and radio_abnormal_N.
     */
    private static final int[] STORE_ITEMS = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * The project form skips item 4 and runs to 10, so projectInspectionIsStored also asserts that
     * no record4 field is stored.
     */
    private static final int[] PROJECT_ITEMS = {1, 2, 3, 5, 6, 7, 8, 9, 10};

    /** Logs in and turns the main screen to its manage tab. */
    private static MainActivity manage(String phone) {
        MainActivity main = login(phone);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // Page 2 of the pager is the manage tab, and its tiles exist only once that page is built,
        // so later clicks wait for the check tile to appear.
        waitUntil("the manage tab", () -> main.findViewById(R.id.manage_check) != null);
        return main;
    }

    /** Clicks a menu entry and opens the screen it starts. */
    private static <T extends Activity> T open(MainActivity main, int id) {
        click(main, id);
        // The generic return lets a caller assign the started screen to its concrete type without
        // writing a cast.
        return next(main);
    }

    /** The page of a pager that holds the given view. */
    private static View page(View view) {
        // Climbs from the view's parent until the next parent up is the ViewPager, so the result
        // is the pager's direct child that holds the form. The view must sit inside a ViewPager,
        // because the climb has no other stop.
        ViewParent p = view.getParent();
        while (!(p.getParent() instanceof ViewPager)) {
            p = p.getParent();
        }
        return (View) p;
    }

    /** Taps a picker row, then a row of the drop-down it shows. */
    private static void pick(View page, int row, int position) {
        page.findViewById(row).performClick();
        // The drop-down is a PopupWindow and is not in the row's view tree, so it is taken as the
        // latest popup the application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        // performItemClick needs a row view, so the adapter builds a fresh one for the position
        // and the listener gets the arguments a real tap would give.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        // A pick must close the drop-down; if it is still showing, the selection listener did not
        // run.
        assertFalse(popup.isShowing());
    }

    /**
     * Checks one radio per item: the abnormal radio for the item equal to abnormal and the normal
     * radio for all others. Passing 0 marks every item normal, since no item is numbered 0. For
     * example, STORE_ITEMS with abnormal 5 checks radio_normal_1 to 4, radio_abnormal_5 and
     * radio_normal_6 to 9. The ids are built from the item number, so they are looked up by name
     * in the app package.
     */
    private static void answer(View page, int[] items, int abnormal) {
        for (int i : items) {
            String name = (i == abnormal ? "radio_abnormal_" : "radio_normal_") + i;
            ((RadioButton) page.findViewById(page.getResources().getIdentifier(name, "id", "galrafen.com.blastbigdata"))).setChecked(true);
        }
    }

    private static void waitForText(final View page, final int id, final String text) {
        // Waits instead of asserting at once, because the field is filled by a load that finishes
        // after the screen opens or after a pick.
        waitUntil(text, () -> text.equals(((TextView) page.findViewById(id)).getText().toString()));
    }

    /** Fills and submits a form on the given page, then waits for the success toast. */
    private static void submit(View page, int[] items, int abnormal, int button, String note) {
        // All items are answered and the note is set before the click, so the submit handler reads
        // a complete form.
        answer(page, items, abnormal);
        ((TextView) page.findViewById(R.id.other_result)).setText(note);
        click(page.findViewById(button));
        // Success is judged only by this toast; callers then look the record up on the server.
        waitForToast("提交成功");
    }

    /** Submits a form whose item field is empty: refused with the given toast, nothing stored. */
    private void refused(View page, int[] items, int button, String refusal, String table) {
        // Answering every item normal leaves the missing store or project as the only gap, so the
        // refusal toast must come from that check.
        answer(page, items, 0);
        ((TextView) page.findViewById(R.id.other_result)).setText("无可检查项");
        click(page.findViewById(button));
        waitForToast(refusal);
        settle();
        // The note written on this attempt is unique to it, so looking it up shows whether any
        // record from this attempt was stored.
        assertNull(server.record(table, "otherrecord", "无可检查项"));
    }

    /**
     * Each stored field recordN must be "1" for the abnormal item and "0" for all others. The
     * items arrive as strings and abnormal as an int, so String.valueOf makes them comparable. For
     * example, abnormal 7 expects record7 "1" and record1 "0", and abnormal 0 expects "0"
     * everywhere. The field name is the assertion message, so a failure names the field.
     */
    private static void assertRecord(JsonObject rec, String[] items, int abnormal, String note, String user) {
        for (String i : items) {
            assertEquals("record" + i, i.equals(String.valueOf(abnormal)) ? "1" : "0", rec.get("record" + i).getAsString());
        }
        assertEquals(note, rec.get("otherrecord").getAsString());
        assertEquals(user, rec.get("user_id").getAsString());
    }

    @Test
    public void companyManageMenuOpensEachScreen() {
        // This login gets the company/county menu: group screens from the company package, plus
        // the examine and check screens.
        MainActivity main = manage("13800000003");
        assertTrue(open(main, R.id.manage_house_store) instanceof StoreCompanyGroupActivity);
        assertTrue(open(main, R.id.manage_fellow) instanceof PeopleCompanyGroupActivity);
        assertTrue(open(main, R.id.manage_project) instanceof ProjectCompanyGroupActivity);
        assertTrue(open(main, R.id.manage_enterprise) instanceof EnterpriseActivity);
        ExamineActivity examine = open(main, R.id.manage_examine);
        assertEquals("孙县宁", text(examine, R.id.general_blue_title_tv));
        CheckActivity check = open(main, R.id.manage_check);
        assertEquals("检查", text(check, R.id.general_blue_title_tv));
        // The gray back button must finish the check screen.
        click(check.findViewById(R.id.general_gray_title_back_tv));
        assertTrue(check.isFinishing());
    }

    @Test
    public void policeManageMenuOpensEachScreen() {
        // The police login's check tile starts the police package's CheckActivity, a different
        // class with the same simple name as the one imported here.
        MainActivity main = manage("13800000011");
        assertTrue(open(main, R.id.manage_house_store) instanceof StoreActivity);
        assertTrue(open(main, R.id.manage_project) instanceof ProjectActivity);
        galrafen.com.blastbigdata.activity.police.CheckActivity check = open(main, R.id.manage_check);
        assertEquals("检查", text(check, R.id.general_blue_title_tv));
    }

    @Test
    public void storeInspectionIsStored() {
        CheckActivity check = open(manage("13800000003"), R.id.manage_check);
        // The form is found through its own submit button, because the pager holds both forms and
        // they share ids such as et_store.
        View form = page(check.findViewById(R.id.submit));
        // The first company's first store is filled in on its own, so the form is ready once
        // et_store shows it.
        waitForText(form, R.id.et_store, "宏安1号库");
        assertEquals("兴义市宏安爆破工程有限公司", ((TextView) form.findViewById(R.id.et_company)).getText().toString());
        // Company row 2 has no storehouses; the screen reports an empty list and leaves no store
        // chosen, which the refusal below relies on.
        pick(form, R.id.rl_select_company, 2);
        waitForToast("库房列表为空");
        refused(form, STORE_ITEMS, R.id.submit, "请先选择库房", "storeInspections");
        // Company row 1 reloads its stores, and after store row 0 is picked the record is expected
        // under storehouse id s6.
        pick(form, R.id.rl_select_company, 1);
        waitForText(form, R.id.et_store, "新锐临时库");
        pick(form, R.id.rl_select_store, 0);
        submit(form, STORE_ITEMS, 5, R.id.submit, "双人双锁未落实");
        assertRecord(server.record("storeInspections", "storehouse_id", "s6"),
                "1,2,3,4,5,6,7,8,9".split(","), 5, "双人双锁未落实", "13800000003");
    }

    @Test
    public void projectInspectionIsStored() {
        CheckActivity check = open(manage("13800000003"), R.id.manage_check);
        ((ViewPager) check.findViewById(R.id.pager)).setCurrentItem(1);
        // btn_commit exists only on the project page, so page lands on the project form after the
        // pager turns to page 1.
        View form = page(check.findViewById(R.id.btn_commit));
        waitForText(form, R.id.et_store, "兴义市环城北路石方爆破工程");
        // Company row 1 has no projects, so the project field stays empty and the submit below is
        // refused.
        pick(form, R.id.rl_select_company, 1);
        waitForToast("项目列表为空");
        refused(form, PROJECT_ITEMS, R.id.btn_commit, "请先选择项目", "projectInspections");
        pick(form, R.id.rl_select_company, 0);
        waitForText(form, R.id.et_store, "兴义市环城北路石方爆破工程");
        // Going back to company 0 restores its default project; row 1 then switches to the project
        // the record is stored under as p2.
        pick(form, R.id.rl_select_store, 1);
        assertEquals("兴义市万峰林场平爆破工程", ((TextView) form.findViewById(R.id.et_store)).getText().toString());
        submit(form, PROJECT_ITEMS, 7, R.id.btn_commit, "安全员不在场");
        JsonObject rec = server.record("projectInspections", "project_id", "p2");
        assertRecord(rec, "1,2,3,5,6,7,8,9,10".split(","), 7, "安全员不在场", "13800000003");
        // Absent, not "0": the project form sends no field for the item it lacks.
        assertFalse(rec.has("record4"));
    }

    @Test
    public void policeInspectionsAreStored() {
        MainActivity main = manage("13800000011");
        click(main, R.id.manage_check);
        // The screen is rebuilt through an ActivityController from the Intent the tile click
        // started, so the test can drive its lifecycle.
        ActivityController<galrafen.com.blastbigdata.activity.police.CheckActivity> controller = Robolectric.buildActivity(
                galrafen.com.blastbigdata.activity.police.CheckActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        galrafen.com.blastbigdata.activity.police.CheckActivity check = controller.get();
        View store = page(check.findViewById(R.id.submit_result));
        waitForText(store, R.id.et_store, "宏安1号库");
        pick(store, R.id.rl_select_store, 2);
        // Leaving the screen and coming back reloads the lists but keeps the picks.
        controller.pause().stop().restart().resume();
        settle();
        // After the reload the field must still show the store picked before leaving, not the
        // default first store.
        assertEquals("新锐临时库", ((TextView) store.findViewById(R.id.et_store)).getText().toString());
        // abnormal 0 and an empty note: every item is normal, and the empty note is stored as an
        // empty otherrecord.
        submit(store, STORE_ITEMS, 0, R.id.submit_result, "");
        assertRecord(server.record("storeInspections", "storehouse_id", "s6"), "1,2,3,4,5,6,7,8,9".split(","), 0, "", "13800000011");

        ((ViewPager) check.findViewById(R.id.pager)).setCurrentItem(1);
        // bt_add belongs to the police screen's project page, reached after the pager turns to
        // page 1.
        View project = page(check.findViewById(R.id.bt_add));
        waitForText(project, R.id.et_company, "兴义市宏安爆破工程有限公司");
        waitForText(project, R.id.et_store, "兴义市环城北路石方爆破工程");
        // A company with no projects leaves the project field empty, also after coming back: nothing to submit.
        pick(project, R.id.rl_select_company, 1);
        controller.pause().stop().restart().resume();
        settle();
        // The company picked before pause is still shown, and with no project chosen the submit is
        // refused.
        assertEquals("兴义市新锐矿业有限公司", ((TextView) project.findViewById(R.id.et_company)).getText().toString());
        refused(project, PROJECT_ITEMS, R.id.bt_add, "请先选择项目", "projectInspections");
        pick(project, R.id.rl_select_company, 0);
        waitForText(project, R.id.et_store, "兴义市环城北路石方爆破工程");
        pick(project, R.id.rl_select_store, 1);
        // Both picks made here must survive the pause and resume, since the record is expected
        // under project p2.
        controller.pause().stop().restart().resume();
        settle();
        submit(project, PROJECT_ITEMS, 10, R.id.bt_add, "剩余炸材未清退");
        assertRecord(server.record("projectInspections", "project_id", "p2"), "1,2,3,5,6,7,8,9,10".split(","), 10, "剩余炸材未清退", "13800000011");
    }

    /** The app's adapter of a list once it holds the given number of rows. */
    private static ListAdapter rows(Activity a, int listId, final int count) {
        final ListView list = (ListView) a.findViewById(listId);
        // Waits for an adapter that holds exactly count rows, because a list may get its adapter
        // first and its rows later.
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list.getAdapter();
    }

    @Test
    public void countRowsOpenTheirAreaOrCompanyScreens() {
        login("13800000002");
        StoreActivity02 areas = launch(new Intent(RuntimeEnvironment.getApplication(), StoreActivity02.class));
        // getView builds a detached row 0. Clicking it shows that the row's own listener, not the
        // ListView's item listener, opens the next screen.
        View county = rows(areas, R.id.lstView, 7).getView(0, null, null);
        assertEquals("兴义市", text(county, R.id.city_name));
        assertEquals("库房 3 个", text(county, R.id.txt_store));
        county.performClick();
        StoreCompanyGroupActivity companies = next(areas);
        // The area id travels as a string extra named areaId.
        assertEquals("45", companies.getIntent().getStringExtra("areaId"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckCompanyGroupActivity.class);
        intent.putExtra("areaId", "45");
        // Launched directly, with the areaId extra the area row would pass.
        CheckCompanyGroupActivity checks = launch(intent);
        View company = rows(checks, R.id.news_lv, 3).getView(0, null, null);
        assertEquals("兴义市宏安爆破工程有限公司", text(company, R.id.city_name));
        assertEquals("库房检查 2 件,未检查 0 件", text(company, R.id.all_alarm_count));
        assertEquals("现场检查 1 件,未检查1 件", text(company, R.id.unhandled_alarm_count));
        // The unhandled-count part of the row opens the project detail, passing the company id and
        // the area id as extras.
        company.findViewById(R.id.unhandled_alarm_rl).performClick();
        CheckProjectDetailActivity detail = next(checks);
        assertEquals("1001", detail.getIntent().getExtras().getString("companyId"));
        assertEquals("45", detail.getIntent().getExtras().getString("areaId"));
    }

    @Test
    public void unansweredItemOrLostSessionStoresNothing() {
        CheckActivity check = open(manage("13800000003"), R.id.manage_check);
        View form = page(check.findViewById(R.id.submit));
        waitForText(form, R.id.et_store, "宏安1号库");
        // Item 9 is left unanswered, so the form refuses before sending anything and the toast can
        // be read at once.
        answer(form, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, 0);
        ((TextView) form.findViewById(R.id.other_result)).setText("未提交");
        click(form.findViewById(R.id.submit));
        assertEquals("请选择所有巡查文件的存档备案情况", ShadowToast.getTextOfLatestToast());

        // With tokens expired, the next submit, now with item 9 answered, gets the expired-session
        // toast, starts the login screen and stores nothing.
        server.expireTokens();
        answer(form, new int[]{9}, 0);
        click(form.findViewById(R.id.submit));
        waitForToast("该Token已经过期，请重新登录！");
        assertEquals(LoginActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertNull(server.record("storeInspections", "otherrecord", "未提交"));
    }
}
