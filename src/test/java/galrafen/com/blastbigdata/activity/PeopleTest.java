/*
 * Walks the personnel screens from a logged-in main screen down to single people, checking the
 * counts, rows and cards each screen shows. It reuses EnterpriseTest's static helpers to reach the
 * screens and read list rows. Each deeper screen is taken with next() from the one that opened it,
 * so the screens above stay alive and later clicks on them still work. A person's details are read
 * from the latest dialog, and values are compared as displayed strings, unit suffixes included.
 */
package galrafen.com.blastbigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.dialog.view.MessageDialog;
import galrafen.com.blastbigdata.dialog.view.UserInfoDialog;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.widget.CompanyInfoDialog;

import static galrafen.com.blastbigdata.activity.EnterpriseTest.clickTile;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.loaded;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.manage;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.reload;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.row;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PeopleTest extends AppTestCase {

    /**
     * Polls until the view's text equals the value, for figures that arrive after the screen is
     * already shown; the value also serves as the wait's description.
     */
    private static void waitForText(final Activity screen, final int id, final String value) {
        waitUntil(value, new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return value.equals(text(screen, id));
            }
        });
    }

    /** Taps a level tab of the engineers' screen and returns the reloaded rows. */
    private static BaseAdapter tab(final Activity screen, ListView list, final int tab) {
        // The tap goes to reload as a Runnable, so reload decides when the tap happens instead of
        // it running before the call.
        return reload(list, new Runnable() {
            public void run() {
                click(screen, tab);
            }
        });
    }

    /** Opens the card of a row's person. */
    private static UserInfoDialog card(ListView list, int position) {
        row(list, position).findViewById(R.id.detail).performClick();
        // The card is whatever dialog is latest after the tap; the cast fails if the tap opened
        // something else.
        return (UserInfoDialog) latestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // Does the same lookup as the base-class text helper, but for views inside a dialog's own
        // window.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void provincePeopleCountsDrillDownToACompanysHeadCounts() {
        // The first account reaches a two-row list from the tile, and each tapped row leads one
        // level down: 2 rows, then 7, then 3 companies, then one company's counts.
        PeopleActivity01 provinces = next(clickTile(login("13800000001"), R.id.manage_fellow));
        ListView list = (ListView) provinces.findViewById(R.id.lstView);
        assertEquals(2, loaded(list, null).getCount());
        View first = row(list, 0);
        assertEquals("黔西南州", text(first, R.id.city_name));
        // Each row splits its counts over two views: engineers and blasters in one, keepers and
        // safety officers in the other.
        assertEquals("工程技术人员 6 人 爆破员 4 人", text(first, R.id.all_alarm_count));
        assertEquals("保管员 2 人 安全员 2 人", text(first, R.id.unhandled_alarm_count));
        assertEquals("工程技术人员 1 人 爆破员 2 人", text(row(list, 1), R.id.all_alarm_count));
        first.performClick();

        PeopleActivity02 counties = next(provinces);
        list = (ListView) counties.findViewById(R.id.lstView);
        assertEquals(7, loaded(list, null).getCount());
        first = row(list, 0);
        assertEquals("兴义市", text(first, R.id.city_name));
        assertEquals("工程技术人员 4 人 爆破员 2 人", text(first, R.id.all_alarm_count));
        assertEquals("保管员 1 人 安全员 1 人", text(first, R.id.unhandled_alarm_count));
        first.performClick();

        PeopleCompanyGroupActivity companies = next(counties);
        list = (ListView) companies.findViewById(R.id.xlv_company);
        assertEquals(3, loaded(list, null).getCount());
        assertEquals("兴义市宏安爆破工程有限公司", text(row(list, 0), R.id.city_name));
        assertEquals("工程技术人员 4 人 爆破员 2 人", text(row(list, 0), R.id.all_alarm_count));
        // A company with no people still shows zero counts instead of being left out.
        assertEquals("工程技术人员 0 人 爆破员 0 人", text(row(list, 1), R.id.all_alarm_count));
        row(list, 0).performClick();

        PeopleActivity company = next(companies);
        // The company screen fills its numbers after it opens, so the test waits for the first one
        // and then reads the others directly.
        waitForText(company, R.id.engineer_num, "4人");
        assertEquals("2人", text(company, R.id.blaster_num));
        assertEquals("1人", text(company, R.id.safety_officer_num));
        assertEquals("1人", text(company, R.id.warehouse_manager_num));
    }

    @Test
    public void engineersComeByLevelAndAPersonsCardOffersTheCall() {
        // This account reaches the company list straight from the manage entry, skipping the
        // region levels.
        PeopleCompanyGroupActivity companies = next(manage(login("13800000003"), R.id.manage_fellow));
        ListView list = (ListView) companies.findViewById(R.id.xlv_company);
        assertEquals(3, loaded(list, null).getCount());
        row(list, 0).performClick();
        PeopleActivity company = next(companies);
        waitForText(company, R.id.engineer_num, "4人");
        click(company, R.id.engineer_rl);

        EngineerActivity engineers = next(company);
        list = (ListView) engineers.findViewById(R.id.store_lv);
        BaseAdapter rows = loaded(list, null);
        assertEquals("2名", text(engineers, R.id.engineer_level_a_amount));
        assertEquals("1名", text(engineers, R.id.engineer_level_c_amount));
        assertEquals("1名", text(engineers, R.id.engineer_level_d_amount));
        assertEquals(2, rows.getCount());
        // Row numbers start from 1.
        assertEquals("1", text(row(list, 0), R.id.number));
        assertEquals("李明", text(row(list, 0), R.id.name));
        assertEquals("13700000001", text(row(list, 0), R.id.phone_number));
        assertEquals("张伟", text(row(list, 1), R.id.name));
        assertEquals(1, tab(engineers, list, R.id.engineer_level_c).getCount());
        assertEquals("刘洋", text(row(list, 0), R.id.name));
        assertEquals(1, tab(engineers, list, R.id.engineer_level_d).getCount());
        assertEquals("陈刚", text(row(list, 0), R.id.name));
        // The test switches back to the first tab before searching, so the search runs over its
        // two rows and keeps one match.
        tab(engineers, list, R.id.engineer_level_ab);
        assertEquals(1, search(engineers, list, R.id.txtSearch, "张").getCount());

        UserInfoDialog card = card(list, 0);
        assertEquals("张伟", text(card, R.id.user_info_alert_dialog_user_name));
        assertEquals("522301198102021112", text(card, R.id.user_info_alert_dialog_id_card_num));
        assertEquals("兴义市宏安爆破工程有限公司", text(card, R.id.user_info_alert_dialog_belong_company));
        assertEquals("高级/B", text(card, R.id.user_info_alert_dialog_user_type));
        assertEquals("GC-B-0002", text(card, R.id.user_info_alert_dialog_work_permit_num));
        // The expected date comes from the server's record passed through the same DateUtil
        // format, so the test hard-codes no date.
        String end = server.record("persons", "user_id", "u2").get("end_time").getAsString();
        assertEquals(DateUtil.formatDate(end), text(card, R.id.user_info_alert_dialog_work_permit_validate_date));
        assertEquals("正常", text(card, R.id.user_info_alert_dialog_user_state));

        // Tapping the company line on the person's card opens a second card for that company.
        card.findViewById(R.id.user_info_alert_dialog_belong_company).performClick();
        Dialog companyCard = latestDialog();
        assertTrue(companyCard instanceof CompanyInfoDialog);
        assertEquals("王建国", text(companyCard, R.id.company_info_owner));

        card.findViewById(R.id.user_info_alert_dialog_phone_num).performClick();
        MessageDialog call = (MessageDialog) latestDialog();
        assertEquals("13700000002", text(call, R.id.title_text));
        // Confirming starts the call intent from the engineers' screen, which is where the test
        // looks for it.
        call.findViewById(R.id.confrim_button).performClick();
        Intent dial = shadowOf(engineers).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13700000002", dial.getDataString());
    }

    @Test
    public void blastersSafetyOfficersAndKeepersAreListedAndSearchedByName() {
        // Logging in here only sets up the session; the company screen is then opened directly,
        // with the company and area ids as extras.
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeopleActivity.class);
        intent.putExtra("companyId", "1004");
        intent.putExtra("areaId", "61");
        PeopleActivity company = launch(intent);
        waitForText(company, R.id.blaster_num, "2人");

        click(company, R.id.blaster_rl);
        BlasterActivity blasters = next(company);
        ListView list = (ListView) blasters.findViewById(R.id.blaster_lv);
        assertEquals(2, loaded(list, null).getCount());
        assertEquals("高峰", text(row(list, 0), R.id.name));
        // Colours are full ARGB values: the first row's name is opaque red and the second's is
        // opaque black, and the red row is the one whose card shows the deregistered state.
        assertEquals(0xFFFF0000, ((TextView) row(list, 0).findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(0xFF000000, ((TextView) row(list, 1).findViewById(R.id.name)).getCurrentTextColor());
        UserInfoDialog card = card(list, 0);
        assertEquals("爆破员", text(card, R.id.user_info_alert_dialog_user_type));
        assertEquals("注销", text(card, R.id.user_info_alert_dialog_user_state));
        // Each list screen has its own search button id, so the helper is given the id for that
        // screen.
        assertEquals(1, search(blasters, list, R.id.search_title_search_button, "梁").getCount());
        assertEquals("梁宇", text(row(list, 0), R.id.name));

        // The company screen stays beneath each list, so the next role is opened from it without
        // going back.
        click(company, R.id.safety_officer_rl);
        SafetyOfficerAcitvity officers = next(company);
        list = (ListView) officers.findViewById(R.id.safety_officer_lv);
        assertEquals(1, loaded(list, null).getCount());
        assertEquals("罗成", text(row(list, 0), R.id.name));
        assertEquals("安全员", text(card(list, 0), R.id.user_info_alert_dialog_user_type));
        // A name found among the blasters finds nothing among the safety officers, because each
        // screen searches only its own role.
        assertEquals(0, search(officers, list, R.id.search_title_search_btn, "梁").getCount());

        click(company, R.id.warehouse_manager_rl);
        WarehouseManagerActivity keepers = next(company);
        list = (ListView) keepers.findViewById(R.id.warehouse_manager_lv);
        assertEquals(1, loaded(list, null).getCount());
        assertEquals("林海", text(row(list, 0), R.id.name));
        assertEquals("保管员", text(card(list, 0), R.id.user_info_alert_dialog_user_type));
        assertEquals(1, search(keepers, list, R.id.search_title_search_btn, "林").getCount());
    }
}
