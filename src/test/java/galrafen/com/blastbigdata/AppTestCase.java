package galrafen.com.blastbigdata;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import butterknife.internal.DebouncingOnClickListener;

import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.dialog.view.LoadingDialog;
import stubserver.BlastServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test runs the backend stand-in on a free local port, points
 * HttpHelper at it, and drives the app's screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Every seeded user has this password. */
    protected static final String PASSWORD = "abc123";

    protected BlastServer server;

    @Before
    public void startServer() throws Exception {
        server = BlastServer.start("127.0.0.1", 0, "stubs/server/seed.json");
        HttpHelper.baseUrl = "http://127.0.0.1:" + server.getPort();
        HttpHelper.blastUrl = HttpHelper.baseUrl;
        // android-async-http 1.4.9 shares one HttpContext among the requests it runs at once, and
        // now and then one request reads another's released connection from it. One worker
        // thread runs the app's requests one after another, so every run takes the same course.
        HttpHelper.client.setThreadPool(Executors.newFixedThreadPool(1));
    }

    /** ButterKnife re-enables clicks with a runnable that the end of an earlier test may have dropped. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        toastsSeen = 0;
    }

    /** The app's requests still queued are answered in this test, not sent to a stopped server later. */
    @After
    public void stopServer() {
        settle();
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Creates, starts and resumes an activity from the given intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Waits for the screen that the activity starts next, then opens it. */
    protected static <T extends Activity> T next(final Activity from) {
        waitUntil("a screen started by " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return launch(shadowOf(from).getNextStartedActivity());
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    /** Clicks and runs what the click posted (ButterKnife's listeners re-enable clicks there). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The app's adapter of a list; an XListView wraps it for its header and footer. */
    protected static BaseAdapter adapter(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** The latest dialog shown that is not a request's loading dialog (those may come at any time). */
    protected static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof LoadingDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Toasts already matched by waitForToast in this test. */
    private static int toastsSeen;

    /** Waits for a toast, shown after the one that the previous call matched, that reads as given. */
    protected static void waitForToast(final String message) {
        waitUntil("toast " + message, new Callable<Boolean>() {
            public Boolean call() {
                List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
                for (int i = toastsSeen; i < shown.size(); i++) {
                    if (message.equals(ReflectionHelpers.getField(Shadow.extract(shown.get(i)), "text"))) {
                        toastsSeen = i + 1;
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** Grants the location permissions and turns the "network" provider on, as a device would. */
    protected static void enableLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** Delivers a fix from the "network" provider to the listeners registered on it. */
    protected static void sendLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(location);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Logs in on the login screen and returns the screen it opens, once that screen's own requests are answered. */
    protected static <T extends Activity> T login(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.user_name, phone);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.btn_login);
        T opened = next(login);
        settle();
        return opened;
    }

    /**
     * Waits until the app's requests are answered and their callbacks have run. The JSON handlers
     * parse on a thread of their own before calling back, hence the short pause.
     */
    protected static void settle() {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpHelper.client.getThreadPool();
        for (int quiet = 0; quiet < 2; ) {
            waitUntil("the app's requests", new Callable<Boolean>() {
                public Boolean call() {
                    return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
                }
            });
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && pool.getActiveCount() == 0 ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
