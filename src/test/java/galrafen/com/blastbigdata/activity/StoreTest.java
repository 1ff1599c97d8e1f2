/*
 * Robolectric tests of the storehouse screens: the police list with paging, pull-down reload,
 * search, per-row state and company card, and the province, city and county drill-downs through
 * storehouse counts. Paging, search and waiting go through static helpers of EnterpriseTest whose
 * results are checked by their row count. addStore inserts storehouses whose stock and end time
 * decide the state shown on their rows.
 */
package galrafen.com.blastbigdata.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.concurrent.Callable;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.company.StoreCompanyGroupActivity;
import galrafen.com.blastbigdata.utils.DateUtil;
import galrafen.com.blastbigdata.widget.CompanyInfoDialog;

import static galrafen.com.blastbigdata.activity.EnterpriseTest.clickTile;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.loadMore;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.loaded;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.manage;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.moreToLoad;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.pullDown;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.reload;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.row;
import static galrafen.com.blastbigdata.activity.EnterpriseTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StoreTest extends AppTestCase {

    /** Adds a checked storehouse of company 1001 in 兴义市 with the given capacities, stock and end (days from now). */
    private void addStore(int n, int explosiveCapacity, int explosive, int detonatorCapacity, int detonators, int end) {
        // Capacities are strings and stock is two entries, m1 of type 0 holding the explosive
        // amount and m2 of type 1 the detonator amount; the rows below show type 0 is set against
        // explosive_capacity and type 1 against detonator_capacity.
        server.insert("storehouses", "{\"storehouse_id\":\"t" + n + "\",\"storehouse_name\":\"测试" + n + "号库\",\"storehouse_type\":\"1\","
                + "\"org_id\":\"1001\",\"areaId\":\"45\",\"status\":\"0\",\"explosive_capacity\":\"" + explosiveCapacity + "\","
                + "\"detonator_capacity\":\"" + detonatorCapacity + "\",\"start_time\":-10,\"end_time\":" + end + ",\"stock\":["
                + "{\"id\":\"m1\",\"type\":\"0\",\"amount\":" + explosive + "},{\"id\":\"m2\",\"type\":\"1\",\"amount\":" + detonators + "}]}");
    }

    @Test
    public void policeStorehousesArePagedSearchedAndShowTheirState() {
        // The four stores cover each state: t1 holds 200 kg against 100, t2 2000 detonators
        // against 1000, t3 is over both, and t4 is under both but has end -1, already past.
        addStore(1, 100, 200, 1000, 10, 100);
        addStore(2, 100, 10, 1000, 2000, 100);
        addStore(3, 100, 200, 1000, 2000, 100);
        addStore(4, 100, 10, 1000, 10, -1);
        // These four follow the three existing storehouses, so with a page of five the first load
        // shows the three existing ones and t1 and t2 at rows 3 and 4.
        final StoreActivity screen = next(manage(login("13800000011"), R.id.manage_house_store));
        final ListView list = (ListView) screen.findViewById(R.id.store_lv);
        assertEquals(5, loaded(list, null).getCount());
        // tv_item_count tracks the rows loaded so far: 5, then 7 after loading more, then 2 after
        // the search.
        assertEquals("5", text(screen, R.id.tv_item_count));
        View first = row(list, 0);
        assertEquals("宏安1号库", text(first, R.id.store_name));
        assertEquals("兴义市桔山镇坪上村", text(first, R.id.store_address));
        assertEquals("兴义市宏安爆破工程有限公司", text(first, R.id.belong_company));
        assertEquals("自有库房", text(first, R.id.store_type));
        assertEquals("贵州民爆安全评估中心", text(first, R.id.evaluation_company));
        assertEquals("黔公治评[2024]01号", text(first, R.id.evaluation_no));
        assertEquals("5000", text(first, R.id.explosive_capacity));
        assertEquals("20000", text(first, R.id.detonator_capacity));
        assertEquals("2000公斤", text(first, R.id.explosive_amount));
        assertEquals("8000发", text(first, R.id.detonator_amount));
        // The expected end date is read from the s1 record and formatted with DateUtil, so the
        // check does not depend on the day the test runs.
        String end = server.record("storehouses", "storehouse_id", "s1").get("end_time").getAsString();
        assertEquals(DateUtil.formatDate(end), text(first, R.id.end_time));
        assertEquals("正常", text(first, R.id.store_status));
        assertEquals("租赁库房", text(row(list, 1), R.id.store_type));
        assertEquals("未审核", text(row(list, 2), R.id.store_status));
        assertEquals("炸药超量储存", text(row(list, 3), R.id.store_status));
        assertEquals("雷管超量储存", text(row(list, 4), R.id.store_status));

        // After the last two rows nothing more is left, and a pull-down reload goes back to the
        // first page of five with more to load again.
        assertTrue(moreToLoad(list));
        assertEquals(7, loadMore(list).getCount());
        assertEquals("7", text(screen, R.id.tv_item_count));
        assertEquals("炸药和雷管超量储存", text(row(list, 5), R.id.store_status));
        assertEquals("已过有效期", text(row(list, 6), R.id.store_status));
        assertFalse(moreToLoad(list));
        assertEquals(5, reload(list, new Runnable() {
            public void run() {
                pullDown(list);
            }
        }).getCount());
        assertTrue(moreToLoad(list));

        // Searching 宏安 leaves two storehouses; tapping the company name of the second row opens a
        // CompanyInfoDialog for that company.
        assertEquals(2, search(screen, list, R.id.title_search_tv, "宏安").getCount());
        assertEquals("2", text(screen, R.id.tv_item_count));
        row(list, 1).findViewById(R.id.belong_company).performClick();
        // The wait checks the dialog's class, so another dialog being the latest does not end it.
        waitUntil("the company's card", new Callable<Boolean>() {
            public Boolean call() {
                return latestDialog() instanceof CompanyInfoDialog;
            }
        });
        Dialog card = latestDialog();
        assertEquals("兴义市宏安爆破工程有限公司", ((TextView) card.findViewById(R.id.company_info_name)).getText().toString());
        assertEquals("13900000101", ((TextView) card.findViewById(R.id.company_info_owner_tel)).getText().toString());
    }

    @Test
    public void provinceStoreCountsDrillDownThroughTheCompaniesToTheirStorehouses() {
        // The province user's storehouse tile opens the per-city counts; each level lists its
        // areas or companies as 库房 n 个 and opens the next level on a row tap.
        StoreActivity01 provinces = next(clickTile(login("13800000001"), R.id.manage_house_store));
        ListView list = (ListView) provinces.findViewById(R.id.lstView);
        assertEquals(2, loaded(list, null).getCount());
        assertEquals("黔西南州", text(row(list, 0), R.id.city_name));
        assertEquals("库房 5 个", text(row(list, 0), R.id.txt_store));
        assertEquals("库房 2 个", text(row(list, 1), R.id.txt_store));
        row(list, 0).performClick();

        StoreActivity02 counties = next(provinces);
        list = (ListView) counties.findViewById(R.id.lstView);
        assertEquals(7, loaded(list, null).getCount());
        assertEquals("兴义市", text(row(list, 0), R.id.city_name));
        assertEquals("库房 3 个", text(row(list, 0), R.id.txt_store));
        assertEquals("库房 1 个", text(row(list, 1), R.id.txt_store));
        // Counties without storehouses are still listed, here the seventh row with 库房 0 个.
        assertEquals("库房 0 个", text(row(list, 6), R.id.txt_store));
        row(list, 0).performClick();

        StoreCompanyGroupActivity companies = next(counties);
        list = (ListView) companies.findViewById(R.id.xlv_company);
        assertEquals(3, loaded(list, null).getCount());
        assertEquals("兴义市宏安爆破工程有限公司", text(row(list, 0), R.id.city_name));
        assertEquals("库房 2 个", text(row(list, 0), R.id.txt_store));
        assertEquals("库房 1 个", text(row(list, 1), R.id.txt_store));
        row(list, 0).performClick();

        StoreActivity stores = next(companies);
        list = (ListView) stores.findViewById(R.id.store_lv);
        // The company had 库房 2 个 on the company list, and its storehouse list shows those two
        // rows.
        BaseAdapter rows = loaded(list, null);
        assertEquals(2, rows.getCount());
        assertEquals("宏安2号库", text(row(list, 1), R.id.store_name));
    }

    @Test
    public void aCityUserGetsItsCountiesStorehouseCounts() {
        // A city user's tile opens the county counts directly, with the same seven counties seen
        // under the province user's first city.
        StoreActivity02 counties = next(clickTile(login("13800000002"), R.id.manage_house_store));
        ListView list = (ListView) counties.findViewById(R.id.lstView);
        assertEquals(7, loaded(list, null).getCount());
        assertEquals("兴义市", text(row(list, 0), R.id.city_name));
        assertEquals("库房 3 个", text(row(list, 0), R.id.txt_store));
    }

    @Test
    public void storehouseCompaniesOfACountyPageFromZero() {
        // Eight companies, org ids 201 to 208, are added to area 45 without storehouses; with the
        // county's three existing companies that makes 11, one more than a page of ten.
        for (int i = 1; i <= 8; i++) {
            server.insert("companies", "{\"org_id\":\"20" + i + "\",\"company_name\":\"兴义市测试" + i + "号公司\",\"areaId\":\"45\"}");
        }
        // For user 13800000003 the manage tile opens the company list of the county directly.
        StoreCompanyGroupActivity companies = next(manage(login("13800000003"), R.id.manage_house_store));
        ListView list = (ListView) companies.findViewById(R.id.xlv_company);
        assertEquals(10, loaded(list, null).getCount());
        assertTrue(moreToLoad(list));
        assertEquals(11, loadMore(list).getCount());
        // The last added company is at index 10, the only row of the second page, with no
        // storehouses.
        assertEquals("兴义市测试8号公司", text(row(list, 10), R.id.city_name));
        assertEquals("库房 0 个", text(row(list, 10), R.id.txt_store));
        assertFalse(moreToLoad(list));
    }
}
