/*
 * Walks a province user and a city user through the area count screens for alarms, inspections,
 * reviews and messages, and checks each row's joined texts and the Intent that each tap starts.
 * The list helper waits for a list's adapter to reach a row count. The row helper builds a fresh
 * row view from that adapter, and counts or texts read fields out of it. The started helper takes
 * the next activity the Robolectric shadow recorded. The province user goes from city to county to
 * company, while the city user starts at county level. The last test expires the server's tokens
 * and expects the user to be sent back to login.
 */
package galrafen.com.blastbigdata.activity.province;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.AlarmCompanyGroupActivity;
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.activity.MessageActivity01;
import galrafen.com.blastbigdata.activity.MessageActivity02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Counts by area and county: alarms, inspections, reviews and messages, for province and city users. */
public class ProvinceCountsTest extends AppTestCase {

    /** Waits until the screen's news_lv list shows the given number of rows. */
    static ListView list(Activity screen, int rows) {
        // Most count screens keep their rows in news_lv. The message screens use another id and
        // call the three-argument form instead.
        return list(screen, R.id.news_lv, rows);
    }

    static ListView list(final Activity screen, int id, final int rows) {
        // The view is looked up once, but the condition re-reads its adapter on each check. This
        // is needed because the adapter may be set only after the screen's data arrives.
        final ListView list = (ListView) screen.findViewById(id);
        // The adapter is tested for null before getCount is called. The label reads, for example,
        // "2 rows on AlarmActivity".
        waitUntil(rows + " rows on " + screen.getClass().getSimpleName(),
                () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** The row view the adapter binds at a position. */
    static View row(ListView list, int position) {
        // With a null convertView the adapter inflates a new view on each call, so two calls never
        // share a view. performClick on such a detached row reaches only the listeners the adapter
        // set on the view itself, never the ListView's item-click listener.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of the given views of a row, joined by "|". */
    static String texts(View row, int... ids) {
        StringBuilder b = new StringBuilder();
        // Each id must name a TextView in the row, or the cast fails. Texts "a", "b" and "c" give
        // "a|b|c".
        for (int id : ids) b.append(b.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
        return b.toString();
    }

    /**
     * The two count ids are reused on every count screen. On alarm rows they hold handled and
     * unhandled alarms, on inspection rows store and site inspections, and on review rows handled
     * and pending items.
     */
    static String counts(View row) {
        return texts(row, R.id.city_name, R.id.all_alarm_count, R.id.unhandled_alarm_count);
    }

    /** Checks the screen an activity started and its extra "areaId"; returns its Intent. */
    static Intent started(Activity from, Class<?> screen, String areaId) {
        // Each call takes the next recorded start off the shadow's queue, so successive calls see
        // successive starts in order. If nothing was started, getNextStartedActivity returns null
        // and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The comparison is by class name, as the Intent's component holds it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(areaId, intent.getStringExtra("areaId"));
        return intent;
    }

    @Test
    public void provinceAlarmCountsPerCityThenPerCounty() {
        MainActivity menu = login("13800000001");
        click(menu, R.id.manage_alarm);
        AlarmActivity alarms = next(menu);
        // The title is read to prove the alarm tile opened the alarm query screen and not another
        // one.
        assertEquals("预警查询", text(alarms, R.id.general_blue_title_tv));
        // The province level shows two cities. The first city leads to a county screen with seven
        // rows.
        ListView cities = list(alarms, 2);
        assertEquals("黔西南州|已处理预警 2 起|未处理预警 7 起", counts(row(cities, 0)));
        assertEquals("安顺市|已处理预警 2 起|未处理预警 1 起", counts(row(cities, 1)));

        row(cities, 0).performClick();
        CountyAlarmActivity county = next(alarms);
        ListView counties = list(county, 7);
        assertEquals("兴义市|已处理预警 0 起|未处理预警 6 起", counts(row(counties, 0)));
        assertEquals("兴仁县|已处理预警 2 起|未处理预警 1 起", counts(row(counties, 1)));
        row(counties, 0).performClick();
        AlarmCompanyGroupActivity companies = next(county);

        // A company's unhandled alarms, newest first.
        final ListView groups = (ListView) companies.findViewById(R.id.xlv_company);
        // This list is an XListView, so its adapter is a HeaderViewListAdapter. The rows below are
        // taken from the wrapped adapter, so header and footer views are not counted.
        waitUntil("company rows", () -> groups.getAdapter() != null);
        ((HeaderViewListAdapter) groups.getAdapter()).getWrappedAdapter().getView(0, null, groups)
                .findViewById(R.id.unhandled_alarm_rl).performClick();
        // The alarm list opens only from the company row's unhandled cell, found inside the row by
        // its id.
        AlarmList list = next(companies);
        assertEquals("预警详情", text(list, R.id.general_blue_title_tv));
        final ListView alarmRows = (ListView) list.findViewById(R.id.alarm_lv);
        // Only the wrapped adapter's count is compared, so the header and footer rows do not count
        // toward the five.
        waitUntil("5 alarms", () -> alarmRows.getAdapter() != null
                && ((HeaderViewListAdapter) alarmRows.getAdapter()).getWrappedAdapter().getCount() == 5);
    }

    @Test
    public void cityAlarmCountsPerCounty() {
        MainActivity menu = login("13800000002");
        click(menu, R.id.manage_alarm);
        // The city screen shares its simple name with the AlarmActivity of this package, so it is
        // named in full. For this user the first list already holds the seven counties.
        galrafen.com.blastbigdata.activity.city.AlarmActivity alarms = next(menu);
        ListView counties = list(alarms, 7);
        assertEquals("兴义市|已处理预警 0 起|未处理预警 6 起", counts(row(counties, 0)));
        assertEquals("册亨县|已处理预警 0 起|未处理预警 0 起", counts(row(counties, 6)));
        row(counties, 0).performClick();
        // From the city level the first county goes straight to the company group, carrying areaId
        // "45", the same county the province flow reaches.
        started(alarms, AlarmCompanyGroupActivity.class, "45");
    }

    @Test
    public void provinceInspectionCountsPerCityCountyAndCompany() {
        MainActivity menu = login("13800000001");
        click(menu, R.id.manage_check);
        CheckActivity checks = next(menu);
        ListView cities = list(checks, 2);
        // On inspection rows the second column counts store checks and the third counts site
        // checks, each followed by its unchecked count.
        assertEquals("黔西南州|库房检查 2 件,未检查 3 件|现场检查 2 件,未检查3 件", counts(row(cities, 0)));
        assertEquals("安顺市|库房检查 1 件,未检查 1 件|现场检查 0 件,未检查1 件", counts(row(cities, 1)));

        row(cities, 0).performClick();
        CountyCheckActivity county = next(checks);
        ListView counties = list(county, 7);
        assertEquals("兴义市|库房检查 2 件,未检查 1 件|现场检查 1 件,未检查1 件", counts(row(counties, 0)));

        row(counties, 0).performClick();
        CheckCompanyGroupActivity companies = next(county);
        ListView rows = list(companies, 3);
        View first = row(rows, 0);
        assertEquals("兴义市宏安爆破工程有限公司|库房检查 2 件,未检查 0 件|现场检查 1 件,未检查1 件", counts(first));
        // The two cells of a company row start different detail screens. Both carry areaId "45"
        // and companyId "1001", and the two started calls consume the two starts in the order of
        // the taps.
        first.findViewById(R.id.all_alarm_rl).performClick();
        assertEquals("1001", started(companies, CheckStoreDetailActivity.class, "45").getStringExtra("companyId"));
        first.findViewById(R.id.unhandled_alarm_rl).performClick();
        assertEquals("1001", started(companies, CheckProjectDetailActivity.class, "45").getStringExtra("companyId"));
    }

    @Test
    public void cityInspectionCountsPerCounty() {
        MainActivity menu = login("13800000002");
        click(menu, R.id.manage_check);
        // The check tile opens the city overview; it leads to the date-range lists of a county.
        galrafen.com.blastbigdata.activity.city.CheckActivity city = next(menu);
        assertEquals("检查情况", text(city, R.id.general_blue_title_tv));
        // The second list call below waits on the same condition, which already holds, and then
        // builds the second row.
        View first = row(list(city, 7), 0);
        assertEquals("兴义市|库房检查 2 件,未检查 1 件|现场检查 1 件,未检查1 件", counts(first));
        assertEquals("兴仁县|库房检查 0 件,未检查 1 件|现场检查 1 件,未检查1 件", counts(row(list(city, 7), 1)));
        // At city level the cells lead to the date-range lists, StoreCheckList and
        // ProjectCheckList, instead of company groups.
        first.findViewById(R.id.all_alarm_rl).performClick();
        started(city, StoreCheckList.class, "45");
        first.findViewById(R.id.unhandled_alarm_rl).performClick();
        started(city, ProjectCheckList.class, "45");
    }

    @Test
    public void reviewCountsPerCityAndCounty() {
        MainActivity menu = login("13800000001");
        click(menu, R.id.manage_examine);
        ExamineActivity reviews = next(menu);
        ListView cities = list(reviews, 2);
        assertEquals("黔西南州|已处理审批项 9 起|未处理审批项 6 起", counts(row(cities, 0)));
        assertEquals("安顺市|已处理审批项 6 起|未处理审批项 0 起", counts(row(cities, 1)));

        row(cities, 0).performClick();
        CountyExamineActivity county = next(reviews);
        View first = row(list(county, 7), 0);
        assertEquals("兴义市|已处理审批项 5 起|未处理审批项 3 起", counts(first));
        first.findViewById(R.id.all_alarm_rl).performClick();
        // Both cells open ExamineList for the same county. Only handleState tells them apart: "0"
        // for the handled cell and "1" for the pending cell.
        assertEquals("0", started(county, ExamineList.class, "45").getStringExtra("handleState"));
        first.findViewById(R.id.unhandled_alarm_rl).performClick();
        assertEquals("1", started(county, ExamineList.class, "45").getStringExtra("handleState"));
    }

    @Test
    public void cityReviewCountsPerCounty() {
        MainActivity menu = login("13800000002");
        click(menu, R.id.manage_examine);
        galrafen.com.blastbigdata.activity.city.ExamineActivity reviews = next(menu);
        View second = row(list(reviews, 7), 1);
        assertEquals("兴仁县|已处理审批项 3 起|未处理审批项 1 起", counts(second));
        second.findViewById(R.id.unhandled_alarm_rl).performClick();
        // The second county row carries areaId "46", while the first row in the other tests
        // carries "45".
        assertEquals("1", started(reviews, ExamineList.class, "46").getStringExtra("handleState"));
    }

    @Test
    public void messageCountsPerCityThenCounty() {
        MainActivity menu = login("13800000001");
        click(menu, R.id.manage_message);
        MessageActivity01 cities = next(menu);
        // The message screens keep their rows in lstView. Their count sits in txt_store, so texts
        // is called with explicit ids.
        ListView rows = list(cities, R.id.lstView, 2);
        assertEquals("黔西南州|消息 21 条", texts(row(rows, 0), R.id.city_name, R.id.txt_store));
        assertEquals("安顺市|消息 1 条", texts(row(rows, 1), R.id.city_name, R.id.txt_store));

        row(rows, 0).performClick();
        MessageActivity02 counties = next(cities);
        rows = list(counties, R.id.lstView, 7);
        assertEquals("兴仁县|消息 4 条", texts(row(rows, 1), R.id.city_name, R.id.txt_store));
        row(rows, 0).performClick();
        // A county row on the second message screen opens the message list of that county.
        started(counties, MessageActivity.class, "45");
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToLogin() {
        MainActivity menu = login("13800000001");
        // The tokens are expired after login, so the check screen's first request is the one
        // refused.
        server.expireTokens();
        click(menu, R.id.manage_check);
        CheckActivity checks = next(menu);
        waitForToast("该Token已经过期，请重新登录！");
        // The refused request must both start LoginActivity and finish the check screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(checks).getNextStartedActivity().getComponent().getClassName());
        assertTrue(checks.isFinishing());
    }
}
