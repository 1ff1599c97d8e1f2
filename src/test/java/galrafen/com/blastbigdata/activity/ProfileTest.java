/*
 * Checks the profile screen reached from the main screen after login: the user's details, the
 * pages its rows open, the service call and logout. The helpers chain so that each test reads as
 * login, then profile, then row. Each new screen is taken with next() from the screen that opened
 * it.
 */
package galrafen.com.blastbigdata.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import galrafen.com.blastbigdata.AppTestCase;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.dialog.view.MessageDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    /** Opens "my profile" from the title bar's right button of the screen the login opens. */
    private static UserInfoActivity profile(Activity main) {
        click(main, R.id.general_blue_title_right);
        return next(main);
    }

    /** The page that the screen opened from the given profile row loads. */
    private static String page(UserInfoActivity profile, int row) {
        click(profile, row);
        Activity page = next(profile);
        // The page is read from the WebView shadow's last loaded URL, so no content has to render.
        return shadowOf((WebView) page.findViewById(R.id.webpage)).getLastLoadedUrl();
    }

    @Test
    public void profileShowsTheUserAndItsPagesAndLogoutClosesEveryScreen() {
        MainActivity main = login("13800000003");
        UserInfoActivity profile = profile(main);
        assertEquals("孙县宁", text(profile, R.id.officer_name));
        assertEquals("兴义市公安局", text(profile, R.id.work_company));
        assertEquals("13800000003", text(profile, R.id.phone_number));
        // The account's creation date is expected 300 days before now; 300 * 86400000L is
        // 25,920,000,000 ms, beyond the int range, which is why the literal is a long.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis() - 300 * 86400000L)),
                text(profile, R.id.create_time));
        // The account ending 03 gets manual 3.
        assertEquals("file:///android_asset/user_opt_3.html", page(profile, R.id.user_operation));
        assertEquals("file:///android_asset/sample.html", page(profile, R.id.service_display));

        click(profile, R.id.change_password);
        assertEquals(ChangePasswordActivity.class, next(profile).getClass());

        click(profile, R.id.contact_service);
        MessageDialog call = (MessageDialog) latestDialog();
        assertEquals("服务电话：0000-00000000", ((android.widget.TextView) call.findViewById(R.id.title_text)).getText().toString());
        call.findViewById(R.id.confrim_button).performClick();
        // Confirming the dialog starts the dial intent from the profile screen itself.
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());

        // Logout opens a fresh login screen and finishes the main and profile screens beneath it.
        click(profile, R.id.logout);
        LoginActivity login = next(profile);
        assertTrue(main.isFinishing());
        assertTrue(profile.isFinishing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void manualPageFollowsTheUserType() {
        // Accounts ending 01 and 02 get manuals 1 and 2, and the accounts ending 11 and 12 both
        // get manual 4.
        assertEquals("file:///android_asset/user_opt_1.html", page(profile(login("13800000001")), R.id.user_operation));
        assertEquals("file:///android_asset/user_opt_2.html", page(profile(login("13800000002")), R.id.user_operation));
        assertEquals("file:///android_asset/user_opt_4.html", page(profile(login("13800000011")), R.id.user_operation));
        assertEquals("file:///android_asset/user_opt_4.html", page(profile(login("13800000012")), R.id.user_operation));
    }
}
