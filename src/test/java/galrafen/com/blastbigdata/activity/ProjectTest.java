/*
 * Robolectric tests that log in as a province or police user, walk through the project screens and
 * check what they show against records held by the test server. The static helpers work on a
 * list's adapter: waitForRows waits for a row count and returns the app's adapter, row builds a
 * fresh row view from it, and loadMore taps the footer of the wrapping XListView to ask for the
 * next page. openProject and openProjectOne log in, open a row of the police list as ProjectDetail
 * and return only once the detail is filled, so the detail tests start from a loaded screen. Rows
 * added with server.insert before login join the existing data, which is how page sizes and search
 * filters are checked.
 */
package galrafen.com.blastbigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.widget.xlistview.XListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Projects and blasting tasks: lists, counts, project detail with its pop-ups, tasks, task detail, pictures. */
public class ProjectTest extends AppTestCase {

    /** The app's adapter of a list (an XListView wraps it with its header and footer). */
    private static BaseAdapter waitForRows(final AdapterView<?> list, final int count) {
        // The adapter is checked for null first because the list has none while its first page is
        // still loading; counting through adapter(list) counts only the app's rows, not the
        // XListView header and footer, so 10 means ten projects.
        waitUntil(count + " rows", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && adapter(list).getCount() == count;
            }
        });
        // The adapter is read again after the wait, so the caller gets whichever adapter the list
        // holds once the count matched.
        return adapter(list);
    }

    /** The view the app's adapter binds for a row. */
    private static View row(AdapterView<?> list, int position) {
        // Passing null as the convert view makes the adapter inflate a new row on each call;
        // positions are those of the app's data, with 0 the first project and no header offset.
        return adapter(list).getView(position, null, list);
    }

    /** Taps the "load more" footer of an XListView. */
    private static void loadMore(XListView list) {
        // Here the list's own adapter is used, the wrapper that adds the header and footer, so its
        // last position, count minus one, is the footer row.
        Adapter a = list.getAdapter();
        View footer = a.getView(a.getCount() - 1, null, list).findViewById(R.id.xlistview_footer_content);
        // A hidden footer means there is nothing more to load; asserting visibility makes the test
        // fail here instead of tapping a view that does nothing.
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
    }

    private static Dialog waitForDialog(final int id) {
        waitUntil("a dialog", new Callable<Boolean>() {
            public Boolean call() {
                // Only a showing dialog that contains the wanted view counts, so a dismissed
                // dialog from an earlier step, or one with other content, does not end the wait.
                Dialog d = latestDialog();
                return d != null && d.isShowing() && d.findViewById(id) != null;
            }
        });
        return latestDialog();
    }

    /** The police project list, opened from the manage tab, filtered by the typed name, paged by ten. */
    @Test
    public void policeSearchProjectsByNameAndPages() {
        // Eleven extra projects px1 to px11, each named with 测试工程, are added before login; with
        // the two rows the police user already sees, the list holds 13, which fills a page of ten
        // and leaves three for the next page.
        for (int i = 1; i <= 11; i++) {
            server.insert("projects", "{\"project_id\":\"px" + i + "\",\"project_name\":\"兴义市测试工程" + i
                    + "\",\"org_id\":\"1005\",\"areaId\":\"45\",\"start_time\":1,\"end_time\":9}");
        }
        MainActivity main = login("13800000011");
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // The pager was switched to index 2, the manage tab; idling the main looper lets that
        // tab's fragment attach before its manage_project button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.manage_project);
        ProjectActivity projects = next(main);
        XListView list = (XListView) projects.findViewById(R.id.project_lv);
        waitForRows(list, 10);
        // Scrolled to the top, the pull-to-refresh header at rest takes no space.
        list.scrollListBy(-1000);
        // The 100 ms of looper time lets the scroll and the header's layout settle before its
        // height is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The header content's parent is the header view itself; it must be a direct child of the
        // list for its zero height to mean the header takes no room there.
        View header = (View) list.findViewById(R.id.xlistview_header_content).getParent();
        assertEquals(list, header.getParent());
        assertEquals(0, header.getHeight());
        loadMore(list);
        // 10 + 3 = 13, so the second page is appended to the first instead of replacing it.
        waitForRows(list, 13);

        type(projects, R.id.search_title_search_et, "测试工程");
        click(projects, R.id.search_btn);
        // The search restarts paging: of the 11 projects matching 测试工程 the first page shows 10,
        // and loading more adds the last one.
        waitForRows(list, 10);
        loadMore(list);
        waitForRows(list, 11);

        type(projects, R.id.search_title_search_et, "环城");
        click(projects, R.id.search_btn);
        waitForRows(list, 1);
        // Only one existing project matches 环城; its row shows the engineers joined with 、, the
        // alarm count and the completion as a percentage.
        View row = row(list, 0);
        assertEquals("兴义市环城北路石方爆破工程", text(row, R.id.project_name));
        assertEquals("李明、张伟", text(row, R.id.engineer));
        assertEquals("3", text(row, R.id.alarm_count));
        assertEquals("17%", text(row, R.id.complish_percent));
    }

    /** Province user: projects per city, per county, per company, and one company's projects with its search. */
    @Test
    public void projectCountsPerAreaSubAreaAndCompany() {
        // For the province user 13800000001 the manage_project tile opens ProjectActivity01, a
        // list of cities with project counts, instead of the police project list.
        Activity main = login("13800000001");
        click(main, R.id.manage_project);
        ProjectActivity01 cities = next(main);
        ListView list = (ListView) cities.findViewById(R.id.lstView);
        waitForRows(list, 2);
        View city = row(list, 0);
        assertEquals("黔西南州", text(city, R.id.city_name));
        assertEquals("项目 5 个", text(city, R.id.txt_store));
        assertEquals("项目 1 个", text(row(list, 1), R.id.txt_store));

        // Each step taps the first row and takes the activity it starts: cities, then that city's
        // counties, then that county's companies, then one company's projects.
        city.performClick();
        ProjectActivity02 counties = next(cities);
        list = (ListView) counties.findViewById(R.id.lstView);
        waitForRows(list, 7);
        View county = row(list, 0);
        assertEquals("兴义市", text(county, R.id.city_name));
        assertEquals("项目 2 个", text(county, R.id.txt_store));
        assertEquals("项目 2 个", text(row(list, 1), R.id.txt_store));

        county.performClick();
        ProjectCompanyGroupActivity companies = next(counties);
        list = (ListView) companies.findViewById(R.id.xlv_company);
        waitForRows(list, 3);
        View company = row(list, 0);
        assertEquals("兴义市宏安爆破工程有限公司", text(company, R.id.city_name));
        assertEquals("项目 2 个", text(company, R.id.txt_store));

        company.performClick();
        ProjectCompanyDetailActivity detail = next(companies);
        list = (ListView) detail.findViewById(R.id.lstView);
        waitForRows(list, 2);
        assertEquals("2", text(detail, R.id.tv_item_count));
        // This screen searches with search_title_search_button rather than the search_btn of the
        // police list; the item count above the list drops from 2 to 1 with the filter.
        type(detail, R.id.search_title_search_et, "万峰");
        click(detail, R.id.search_title_search_button);
        waitForRows(list, 1);
        assertEquals("兴义市万峰林场平爆破工程", text(row(list, 0), R.id.project_name));
        assertEquals("1", text(detail, R.id.tv_item_count));
    }

    /** Opens project p1 from the police list. */
    private ProjectDetail openProjectOne() {
        // Project p1 is the first of the police user's two rows, position 0 of a two-row list.
        return openProject(2, 0);
    }

    /** Opens a project from the police list once it shows the given number of rows. */
    private ProjectDetail openProject(int rows, int position) {
        login("13800000011");
        // ProjectActivity is launched directly after logging in, skipping the manage tab of the
        // main screen.
        ProjectActivity projects = launch(ProjectActivity.class);
        XListView list = (XListView) projects.findViewById(R.id.project_lv);
        waitForRows(list, rows);
        row(list, position).performClick();
        final ProjectDetail detail;
        // The stand-in answers nothing while it is held, so these taps come before the detail.
        synchronized (server) {
            // next creates the detail inside the block, so its fields are still empty when
            // ll_builder and bt_task are tapped; the null next activity shows that neither tap
            // starts a screen before the project has loaded.
            detail = next(projects);
            click(detail, R.id.ll_builder);
            click(detail, R.id.bt_task);
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
        // Once the block is left the detail's answer can arrive; a non-empty contract number marks
        // the screen as filled.
        waitUntil("the project's detail", new Callable<Boolean>() {
            public Boolean call() {
                return !text(detail, R.id.contract_no).isEmpty();
            }
        });
        return detail;
    }

    /**
     * Joins the text of each grid cell's item_gridView_select view with commas in adapter order,
     * for example 杨勇,赵强 for two blast operators; an empty grid gives an empty string.
     */
    private static String names(AdapterView<?> grid) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter(grid).getCount(); i++) {
            b.append(i == 0 ? "" : ",").append(text(row(grid, i), R.id.item_gridView_select));
        }
        return b.toString();
    }

    @Test
    public void projectDetailShowsContractCompaniesPeopleAndMaterials() {
        ProjectDetail detail = openProjectOne();
        assertEquals("兴义市环城北路石方爆破工程", text(detail, R.id.project_name));
        assertEquals("HT-2024-001", text(detail, R.id.contract_no));
        assertEquals("B级爆破作业项目", text(detail, R.id.project_level));
        assertEquals("兴义市桔山街道环城北路", text(detail, R.id.project_address));
        // Start and end times are read from the p1 record and formatted with DateUtil, so the
        // expected range does not hard-code dates; the screen joins them with two spaces, 至 and
        // two spaces.
        String start = server.record("projects", "project_id", "p1").get("start_time").getAsString();
        String end = server.record("projects", "project_id", "p1").get("end_time").getAsString();
        assertEquals(DateUtil.formatDate(start) + "  至  " + DateUtil.formatDate(end), text(detail, R.id.task_date));
        assertEquals("兴义市城市建设投资有限公司", text(detail, R.id.entrust_company));
        assertEquals("兴义市宏安爆破工程有限公司", text(detail, R.id.builder));
        assertEquals("黔西南州安达爆破监理有限公司", text(detail, R.id.management_company));
        assertEquals("贵州民爆安全评估中心", text(detail, R.id.evaluation_company));
        assertEquals("宏安1号库", text(detail, R.id.store_name));
        assertEquals("黄磊", names((AdapterView<?>) detail.findViewById(R.id.warehouse_manager)));
        assertEquals("周杰", names((AdapterView<?>) detail.findViewById(R.id.safety_officer)));
        assertEquals("杨勇,赵强", names((AdapterView<?>) detail.findViewById(R.id.blast_operator)));
        assertEquals("吴涛", names((AdapterView<?>) detail.findViewById(R.id.supervision)));
        // Each planned and used amount is the material name, the figure and its unit, separated by
        // single spaces.
        assertEquals("乳化炸药 1000 公斤", text(detail, R.id.plan_explosive_amount));
        assertEquals("乳化炸药 190 公斤", text(detail, R.id.use_explosive_amount));
        assertEquals("电子雷管 3000 发", text(detail, R.id.plan_detonator_amount));
        assertEquals("电子雷管 580 发", text(detail, R.id.use_detonator_amount));
        assertEquals("导爆索 400 米", text(detail, R.id.plan_fuse_amount));
        assertEquals("导爆索 45 米", text(detail, R.id.use_fuse_amount));
    }

    @Test
    public void projectDetailPopUpsShowCompanyStoreAndPersonFromTheServer() {
        ProjectDetail detail = openProjectOne();
        // Tapping a company row opens a company card filled from the server; waiting on
        // company_info_name makes sure it is that card which is up.
        click(detail, R.id.ll_management_company);
        Dialog company = waitForDialog(R.id.company_info_name);
        assertEquals("黔西南州安达爆破监理有限公司", text(company.getWindow().getDecorView(), R.id.company_info_name));
        assertEquals("杨安达", text(company.getWindow().getDecorView(), R.id.company_info_owner));
        // Level and type are joined with | so a single assert checks both fields.
        assertEquals("无级别|营业性", text(company.getWindow().getDecorView(), R.id.company_info_level) + "|"
                + text(company.getWindow().getDecorView(), R.id.company_info_type));
        // Dismissing matters: the evaluation card uses the same company_info_name view, so a
        // supervisor card still showing would end the next wait at once.
        company.dismiss();
        click(detail, R.id.ll_evaluation_company);
        View evaluator = waitForDialog(R.id.company_info_name).getWindow().getDecorView();
        assertEquals("贵州民爆安全评估中心", text(evaluator, R.id.company_info_name));
        assertEquals("非营业性", text(evaluator, R.id.company_info_type));
        // The evaluation company has no expiry date, and its field is left empty rather than
        // showing a date.
        assertEquals("no expiry, no date", "", text(evaluator, R.id.company_info_qualification_timeout));
        latestDialog().dismiss();

        click(detail, R.id.ll_store);
        Dialog store = waitForDialog(R.id.store_info_name);
        View s = store.getWindow().getDecorView();
        assertEquals("宏安1号库", text(s, R.id.store_info_name));
        assertEquals("兴义市宏安爆破工程有限公司", text(s, R.id.store_info_company));
        assertEquals("2000", text(s, R.id.store_info_dynamite_amount));
        assertEquals("自有库房|正常", text(s, R.id.store_info_type) + "|" + text(s, R.id.store_info_status));
        store.dismiss();

        AdapterView<?> blasters = (AdapterView<?>) detail.findViewById(R.id.blast_operator);
        // Cell 1 of the blast operator grid is 赵强, the second name of 杨勇,赵强; tapping his name view
        // opens his person card.
        row(blasters, 1).findViewById(R.id.item_gridView_select).performClick();
        Dialog person = waitForDialog(R.id.user_info_alert_dialog_user_name);
        View p = person.getWindow().getDecorView();
        assertEquals("赵强", text(p, R.id.user_info_alert_dialog_user_name));
        assertEquals("13700000006", text(p, R.id.user_info_alert_dialog_phone_num));
        assertEquals("兴义市宏安爆破工程有限公司", text(p, R.id.user_info_alert_dialog_belong_company));
        assertEquals("BP-0006", text(p, R.id.user_info_alert_dialog_work_permit_num));
    }

    /** A project without a supervising company or storehouse says so when they are tapped. */
    @Test
    public void projectWithoutSupervisorOrStoreSaysSo() {
        // The new project px has an org and an evaluation company but no supervising company or
        // storehouse fields.
        server.insert("projects", "{\"project_id\":\"px\",\"project_name\":\"兴义市无监理工程\",\"contractNO\":\"HT-X\","
                + "\"org_id\":\"1001\",\"evaluation_company_id\":\"1007\",\"areaId\":\"45\",\"start_time\":1,\"end_time\":9}");
        // With px added the police list has three rows and px is the third, position 2.
        ProjectDetail detail = openProject(3, 2);
        assertEquals("兴义市无监理工程", text(detail, R.id.project_name));
        click(detail, R.id.ll_management_company);
        // Each missing part is reported by a toast, and the final null check shows that neither
        // tap opened a card.
        waitForToast("无监理单位信息");
        click(detail, R.id.ll_store);
        waitForToast("无库房信息");
        assertNull(latestDialog());
    }

    /** The project's tasks, a task's detail, and its before picture loaded from the stand-in. */
    @Test
    public void projectTasksTaskDetailAndPicture() {
        ProjectDetail project = openProjectOne();
        // With the detail loaded, bt_task now starts the task list, unlike the tap made while the
        // detail was still waiting.
        click(project, R.id.bt_task);
        TaskListActivity tasks = next(project);
        assertEquals("兴义市环城北路石方爆破工程", text(tasks, R.id.project_name));
        XListView list = (XListView) tasks.findViewById(R.id.task_lv);
        // Six tasks are listed; index 3 has status 已领用 with 90 kg, 260 detonators and 2 alarms,
        // and index 5 is a finished task.
        waitForRows(list, 6);
        View t4 = row(list, 3);
        assertEquals("已领用", text(t4, R.id.task_status));
        assertEquals("90公斤", text(t4, R.id.explosive_amount));
        assertEquals("260发", text(t4, R.id.detonator_amount));
        assertEquals("2条", text(t4, R.id.alarm));
        View t1 = row(list, 5);
        assertEquals("已完成", text(t1, R.id.task_status));

        // Tapping the finished task opens its detail; the wait ends when task_status is filled.
        t1.performClick();
        final TaskDetail detail = next(tasks);
        waitUntil("the task's detail", new Callable<Boolean>() {
            public Boolean call() {
                return !text(detail, R.id.task_status).isEmpty();
            }
        });
        assertEquals("兴义市环城北路石方爆破工程", text(detail, R.id.general_blue_title_tv));
        assertEquals("已完成", text(detail, R.id.task_status));
        assertEquals("宏安1号库", text(detail, R.id.warehouse));
        assertEquals("杨勇", text(detail, R.id.blast_operator));
        assertEquals("赵强", text(detail, R.id.other_blast_operator));
        // Planned, used and returned amounts each list the three materials on separate lines; for
        // each material used plus returned equals planned, e.g. 90 + 10 = 100 kg of explosive and
        // 280 + 20 = 300 detonators.
        assertEquals("乳化炸药：100公斤\n电子雷管：300发\n导爆索：50米", text(detail, R.id.plan_explosive_amount));
        assertEquals("乳化炸药：90公斤\n电子雷管：280发\n导爆索：45米", text(detail, R.id.use_explosive_amount));
        assertEquals("乳化炸药：10公斤\n电子雷管：20发\n导爆索：5米", text(detail, R.id.return_explosive_amount));
        assertEquals("0条", text(detail, R.id.alarm_count));
        LinearLayout checks = (LinearLayout) detail.findViewById(R.id.supervision_result);
        // The five children are TextViews; the third is a listed check item ending in a semicolon
        // and the fifth is a free-text remark.
        assertEquals(5, checks.getChildCount());
        assertEquals("本次爆破作业有害效应未控制在设计范围内;", ((TextView) checks.getChildAt(2)).getText().toString());
        assertEquals("警戒距离不足，已当场督促整改", ((TextView) checks.getChildAt(4)).getText().toString());

        // The before picture opens ShowImage with the file name t1_before.png as its image extra.
        click(detail, R.id.before_blast_picture);
        ShowImage show = next(detail);
        assertEquals("t1_before.png", show.getIntent().getStringExtra("image"));
        final ImageView image = (ImageView) show.findViewById(R.id.show_image_image);
        // Only a BitmapDrawable 32 pixels wide ends the wait, so any other drawable shown before
        // the picture has loaded does not count.
        waitUntil("the picture from the stand-in", new Callable<Boolean>() {
            public Boolean call() {
                Drawable d = image.getDrawable();
                return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 32;
            }
        });
    }

    /** A name that matches nothing empties the list; once the session has run out a search sends the user to login. */
    @Test
    public void searchWithNoMatchAndWithAnExpiredSession() {
        login("13800000011");
        ProjectActivity projects = launch(ProjectActivity.class);
        XListView list = (XListView) projects.findViewById(R.id.project_lv);
        // The police user's list starts with its two rows before the search.
        waitForRows(list, 2);
        type(projects, R.id.search_title_search_et, "没有这个工程");
        click(projects, R.id.search_btn);
        // No match leaves zero rows, and the footer content is then hidden, so no further page is
        // offered.
        waitForRows(list, 0);
        Adapter a = list.getAdapter();
        assertEquals(View.GONE, a.getView(a.getCount() - 1, null, list).findViewById(R.id.xlistview_footer_content).getVisibility());

        // The tokens are expired and the looper idled before the next search; the cleared search
        // answers with the expired-token toast, after which the screen starts LoginActivity and
        // finishes itself.
        server.expireTokens();
        shadowOf(Looper.getMainLooper()).idle();
        type(projects, R.id.search_title_search_et, "");
        click(projects, R.id.search_btn);
        waitForToast("该Token已经过期，请重新登录！");
        assertEquals(LoginActivity.class.getName(), shadowOf(projects).getNextStartedActivity().getComponent().getClassName());
        assertTrue(projects.isFinishing());
    }

    /** A task without pictures or supervision remark: toasts instead of ShowImage, "无" rows. */
    @Test
    public void taskWithoutPicturesOrRemark() {
        login("13800000011");
        // TaskDetail is opened directly with blastingTaskId t2 instead of from a task list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetail.class);
        intent.putExtra("blastingTaskId", "t2");
        final TaskDetail detail = launch(intent);
        waitUntil("the task's detail", new Callable<Boolean>() {
            public Boolean call() {
                return !text(detail, R.id.task_status).isEmpty();
            }
        });
        assertEquals("待审核", text(detail, R.id.task_status));
        // With nothing returned and no second operator those fields read 无, and supervision_result
        // holds a single 无 line.
        assertEquals("无", text(detail, R.id.return_explosive_amount));
        assertEquals("无", text(detail, R.id.other_blast_operator));
        LinearLayout checks = (LinearLayout) detail.findViewById(R.id.supervision_result);
        assertEquals(1, checks.getChildCount());
        assertEquals("无", ((TextView) checks.getChildAt(0)).getText().toString());
        // Both toasts are read right after the taps with no wait, and the final check shows no
        // ShowImage was started for either picture.
        click(detail, R.id.before_blast_picture);
        assertEquals("没有爆前图片", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.after_blast_picture);
        assertEquals("没有爆后图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
