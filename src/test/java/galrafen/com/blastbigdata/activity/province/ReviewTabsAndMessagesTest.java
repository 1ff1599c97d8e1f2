package galrafen.com.blastbigdata.activity.province;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;

import static org.junit.Assert.assertEquals;

/** The review tabs of an area (handled and pending items) and an area's messages by kind, with search. */
public class ReviewTabsAndMessagesTest extends AppTestCase {

    /** The app's adapter of an XListView (its header is position 0 of the list). */
    /** Waits until the XListView of a tab shows the given number of cards and returns the first card's text. */
    private static String firstCard(Activity screen, int listId, int textId, final int count) {
        final ListView list = (ListView) screen.findViewById(listId);
        waitUntil(count + " cards", () -> list != null && adapter(list) != null && adapter(list).getCount() == count);
        View card = adapter(list).getView(0, null, list);
        assertEquals(View.GONE, card.findViewById(R.id.bottom_button_linear).getVisibility());
        return ((TextView) card.findViewById(textId)).getText().toString();
    }

    private static void openTab(ExamineList screen, int position) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.pager_tabstrip)).getChildAt(0)).getChildAt(position).performClick();
    }

    @Test
    public void handledItemsOfACountyInThreeTabs() {
        enableLocation();
        MainActivity menu = login("13800000002");
        click(menu, R.id.manage_examine);
        galrafen.com.blastbigdata.activity.city.ExamineActivity reviews = next(menu);
        final ListView counties = (ListView) reviews.findViewById(R.id.news_lv);
        waitUntil("county rows", () -> counties.getAdapter() != null);
        counties.getAdapter().getView(0, null, counties).findViewById(R.id.all_alarm_rl).performClick();
        ExamineList tabs = next(reviews);
        assertEquals("钱州平", text(tabs, R.id.general_blue_title_tv));
        assertEquals("兴义市环城北路石方爆破工程", firstCard(tabs, R.id.examine_project_lv, R.id.project_name, 1));
        assertEquals("宏安1号库", firstCard(tabs, R.id.examine_store_lv, R.id.store_name, 2));
        openTab(tabs, 2);
        assertEquals("兴义市宏安爆破工程有限公司", firstCard(tabs, R.id.examine_company_lv, R.id.company_name, 2));

        // The back tap is debounced by ButterKnife until the main looper runs again.
        click(tabs, R.id.general_blue_title_ll);
        waitUntil("the tabs to close", tabs::isFinishing);
    }

    @Test
    public void pendingItemsOfACountyInThreeTabs() {
        enableLocation();
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamineList.class);
        intent.putExtra("areaId", "45");
        intent.putExtra("handleState", "1");
        ExamineList tabs = launch(intent);
        assertEquals("兴义市万峰林场平爆破工程", firstCard(tabs, R.id.examine_project_lv, R.id.project_name, 1));
        assertEquals("新锐临时库", firstCard(tabs, R.id.examine_store_lv, R.id.store_name, 1));
        openTab(tabs, 2);
        assertEquals("兴义市新锐矿业有限公司", firstCard(tabs, R.id.examine_company_lv, R.id.company_name, 1));
    }

    /** Waits until the message list shows the given number of messages (day headers left out). */
    private static void waitForMessages(final MessageActivity screen, final int count) {
        final ListView list = (ListView) screen.findViewById(R.id.news_lv);
        waitUntil(count + " messages", () -> {
            ListAdapter rows = adapter(list);
            int n = 0;
            for (int i = 0; rows != null && i < rows.getCount(); i++) if (rows.getItemViewType(i) == 1) n++;
            return rows != null && n == count;
        });
    }

    @Test
    public void messagesOfACountyByKindAndSearch() {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        intent.putExtra("areaId", "45");
        MessageActivity messages = launch(intent);
        assertEquals("消息查询", text(messages, R.id.general_blue_title_tv));
        waitForMessages(messages, 5);
        click(messages, R.id.rb_2);
        waitForMessages(messages, 1);
        click(messages, R.id.rb_3);
        waitForMessages(messages, 10);

        // The search filters the loaded messages by project name; an empty one shows them all.
        type(messages, R.id.search_title_search_et, "万峰林");
        click(messages, R.id.btn_search);
        waitForMessages(messages, 0);
        type(messages, R.id.search_title_search_et, "环城北路");
        click(messages, R.id.btn_search);
        waitForMessages(messages, 10);
        type(messages, R.id.search_title_search_et, "万峰林");
        click(messages, R.id.btn_search);
        waitForMessages(messages, 0);
        type(messages, R.id.search_title_search_et, " ");
        click(messages, R.id.btn_search);
        waitForMessages(messages, 10);
    }
}
