/*
 * Logs in as the province user and then as the city user, taps each home-menu tile, and checks
 * which screen class each tile opens. Both users get the same project, enterprise, people and
 * message screens, but different store, review, check and alarm screens. Only the province test
 * taps the title bar's right button, which opens the user info screen. All taps are made on the
 * same menu instance, one after another.
 */
package galrafen.com.blastbigdata.activity.province;

import android.app.Activity;

import org.junit.Test;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.EnterpriseActivity01;
import galrafen.com.blastbigdata.activity.MessageActivity01;
import galrafen.com.blastbigdata.activity.PeopleActivity01;
import galrafen.com.blastbigdata.activity.ProjectActivity01;
import galrafen.com.blastbigdata.activity.StoreActivity01;
import galrafen.com.blastbigdata.activity.StoreActivity02;
import galrafen.com.blastbigdata.activity.UserInfoActivity;

import static org.junit.Assert.assertEquals;

public class ProvinceMenuTest extends AppTestCase {

    /** Taps a tile of the home menu and returns the screen it opens, started as the app starts it. */
    private static Activity open(MainActivity menu, int tile) {
        // next is given the menu, so it returns the screen this tap started on it.
        click(menu, tile);
        return next(menu);
    }

    private static void assertOpens(Class<?> screen, MainActivity menu, int tile) {
        // The exact class is compared, so a subclass of the expected screen would not pass.
        assertEquals(screen, open(menu, tile).getClass());
    }

    @Test
    public void provinceUserMenuOpensTheProvinceScreens() {
        MainActivity menu = login("13800000001");
        // The title bar shows a fixed name for this login, which tells the two users apart.
        assertEquals("赵省安", text(menu, R.id.general_blue_title_tv));
        assertOpens(ProjectActivity01.class, menu, R.id.manage_project);
        assertOpens(EnterpriseActivity01.class, menu, R.id.manage_enterprise);
        assertOpens(PeopleActivity01.class, menu, R.id.manage_fellow);
        assertOpens(StoreActivity01.class, menu, R.id.manage_house_store);
        assertOpens(ExamineActivity.class, menu, R.id.manage_examine);
        assertOpens(CheckActivity.class, menu, R.id.manage_check);
        assertOpens(MessageActivity01.class, menu, R.id.manage_message);
        assertOpens(AlarmActivity.class, menu, R.id.manage_alarm);
        assertOpens(UserInfoActivity.class, menu, R.id.general_blue_title_right);
    }

    @Test
    public void cityUserMenuOpensTheCityScreens() {
        MainActivity menu = login("13800000002");
        assertEquals("钱州平", text(menu, R.id.general_blue_title_tv));
        assertOpens(ProjectActivity01.class, menu, R.id.manage_project);
        assertOpens(EnterpriseActivity01.class, menu, R.id.manage_enterprise);
        assertOpens(PeopleActivity01.class, menu, R.id.manage_fellow);
        // The store tile is the first menu difference between the users: the city user gets
        // StoreActivity02.
        assertOpens(StoreActivity02.class, menu, R.id.manage_house_store);
        // These city screens have the same simple names as the province screens of this package,
        // so they are named in full.
        assertOpens(galrafen.com.blastbigdata.activity.city.ExamineActivity.class, menu, R.id.manage_examine);
        assertOpens(galrafen.com.blastbigdata.activity.city.CheckActivity.class, menu, R.id.manage_check);
        assertOpens(MessageActivity01.class, menu, R.id.manage_message);
        assertOpens(galrafen.com.blastbigdata.activity.city.AlarmActivity.class, menu, R.id.manage_alarm);
    }
}
