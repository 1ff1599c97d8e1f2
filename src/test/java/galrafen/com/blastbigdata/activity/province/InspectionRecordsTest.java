/*
 * Robolectric tests of the province inspection record screens: a company's storehouse and site
 * records queried by month and result, and an area's storehouse and site inspections queried by
 * date range. Each test opens its screen with open, waits for the first store or project to fill
 * in, sets filters with choose, pickDate and the result radio buttons, taps query and reads the
 * list through records. The passed, failed and unchecked counts, the record cards and the toasts
 * for refused dates are checked against the server's data.
 */
package galrafen.com.blastbigdata.activity.province;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A company's inspection records by month and result; an area's records by date range. */
public class InspectionRecordsTest extends AppTestCase {

    /** Logs in as the province user and opens a screen with the extras its caller puts. */
    private <T extends Activity> T open(Class<T> screen, String... extras) {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as key and value pairs, extras[0] a key and extras[1] its value and so on;
        // an odd count makes extras[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return launch(intent);
    }

    private static void waitForText(final Activity screen, final int id, final String text) {
        // The expected text doubles as the wait's description.
        waitUntil(text, () -> text.equals(text(screen, id)));
    }

    /** Waits until the screen's page_list shows the given number of records. */
    private static ListView records(Activity screen, final int count) {
        final ListView list = (ListView) screen.findViewById(R.id.page_list);
        // The list has no adapter before the first answer, so that is checked before counting; a
        // count of 0 also matches an emptied adapter after reset.
        waitUntil(count + " records", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Taps a dropdown field and picks a row of the popup list it opens. */
    private static void choose(Activity screen, int field, int position) {
        click(screen, field);
        // The dropdown is a popup window whose content view is a ListView, taken as the
        // application's latest popup.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The item click goes through the list's listener with the adapter's view for that
        // position and an id of 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Taps a date field, turns its picker to the date (the day only where the picker has one) and confirms. */
    private static void pickDate(Activity screen, int field, Calendar date, boolean withDay) {
        click(screen, field);
        // The month picker is set to Calendar.MONTH plus one because Calendar counts months from
        // 0, so March, value 2, becomes 3.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker_year)).setValue(date.get(Calendar.YEAR));
        ((NumberPicker) dialog.findViewById(R.id.picker_month)).setValue(date.get(Calendar.MONTH) + 1);
        // Month-only fields have no day picker, so callers pass false for them.
        if (withDay) ((NumberPicker) dialog.findViewById(R.id.picker_day)).setValue(date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the confirm button posted before the caller taps query.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        // Going back by days can cross months: daysAgo(40) always falls in an earlier month, since
        // no month has 40 days.
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    @Test
    public void storehouseRecordsOfACompanyByMonthAndResult() {
        CheckStoreDetailActivity detail = open(CheckStoreDetailActivity.class, "areaId", "45", "companyId", "1001");
        assertEquals("库房详情", text(detail, R.id.general_blue_title_tv));
        waitForText(detail, R.id.et_store, "宏安1号库");
        click(detail, R.id.query);
        ListView list = records(detail, 1);
        // The counts are joined with | so one assert covers all three; the default query of the
        // first store finds one passed record.
        assertEquals("合格1件|不合格0件|未检查0件", text(detail, R.id.txt_right) + "|" + text(detail, R.id.txt_unright)
                + "|" + text(detail, R.id.txt_uncheck));
        assertEquals("李所长", text(list.getAdapter().getView(0, null, list), R.id.inspect_name));

        // Row 1 of the store dropdown is 宏安2号库; with the 不合格 filter its query finds one failed
        // record.
        choose(detail, R.id.rl_select_store, 1);
        assertEquals("宏安2号库", text(detail, R.id.et_store));
        click(detail, R.id.rb_unright);
        click(detail, R.id.query);
        waitForText(detail, R.id.txt_unright, "不合格1件");
        list = records(detail, 1);
        assertEquals("炸药超量存放", text(list.getAdapter().getView(0, null, list), R.id.other_result));

        // Reset empties the list and hides ll_txt, the row holding the three counts.
        click(detail, R.id.reset);
        records(detail, 0);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_txt).getVisibility());

        // A month after this one is refused without a request.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // The screen itself refuses a month after this one with a toast, and the list stays empty
        // since the reset.
        pickDate(detail, R.id.date_time, next, false);
        click(detail, R.id.query);
        waitForToast("不能查询该月份");
        records(detail, 0);
    }

    @Test
    public void siteRecordsOfACompanyByMonthAndResult() {
        CheckProjectDetailActivity detail = open(CheckProjectDetailActivity.class, "companyId", "1001", "areaId", "45");
        assertEquals("工程：", text(detail, R.id.txt_project));
        waitForText(detail, R.id.et_store, "兴义市环城北路石方爆破工程");
        // The query month is set 40 days back, where the site's failed record lies.
        pickDate(detail, R.id.date_time, daysAgo(40), false);
        click(detail, R.id.rb_unright);
        click(detail, R.id.query);
        ListView list = records(detail, 1);
        assertEquals("不合格1件", text(detail, R.id.txt_unright));
        View card = list.getAdapter().getView(0, null, list);
        assertEquals("现场未设警示牌", text(card, R.id.other_result));
        // The site form has no question 4: the fourth group shows record5, which is normal here.
        assertEquals(R.id.radio_normal_4, ((RadioGroup) card.findViewById(R.id.radio_group_4)).getCheckedRadioButtonId());

        // The second project has one unchecked item and no records.
        choose(detail, R.id.rl_select_store, 1);
        assertEquals("兴义市万峰林场平爆破工程", text(detail, R.id.et_store));
        click(detail, R.id.query);
        waitForText(detail, R.id.txt_uncheck, "未检查1件");
        records(detail, 0);
    }

    @Test
    public void storehouseInspectionsOfAnAreaByDateRange() {
        StoreCheckList check = open(StoreCheckList.class, "areaId", "45");
        waitForText(check, R.id.et_store, "宏安1号库");
        assertEquals("兴义市宏安爆破工程有限公司", text(check, R.id.et_company));
        // The first query uses the default range and finds one inspection.
        click(check, R.id.query);
        records(check, 1);

        // Moving the start 60 days back widens the range to two inspections, the second from the
        // 桔山 police station.
        pickDate(check, R.id.date_time, daysAgo(60), true);
        click(check, R.id.query);
        ListView list = records(check, 2);
        assertEquals("兴义市公安局桔山派出所", text(list.getAdapter().getView(1, null, list), R.id.unit_name));

        // A start after the end is refused and the records stay.
        pickDate(check, R.id.date_time2, daysAgo(61), true);
        // Start 60 days back and end 61 days back put the end one day before the start.
        click(check, R.id.query);
        waitForToast("结束日期不能早于起始日期");
        records(check, 2);
        click(check, R.id.reset);
        records(check, 0);
    }

    @Test
    public void siteInspectionsOfAnAreaByDateRange() {
        // Area 46 fills its first company and that company's first project in turn; with the start
        // 60 days back the query finds one inspection by 周警官.
        ProjectCheckList check = open(ProjectCheckList.class, "areaId", "46");
        assertEquals("现场检查情况", text(check, R.id.general_blue_title_tv));
        waitForText(check, R.id.et_company, "兴仁县鑫达爆破有限公司");
        waitForText(check, R.id.et_store, "兴仁县城南水库基础爆破工程");
        pickDate(check, R.id.date_time, daysAgo(60), true);
        click(check, R.id.query);
        ListView list = records(check, 1);
        assertEquals("周警官", text(list.getAdapter().getView(0, null, list), R.id.inspect_name));
    }
}
