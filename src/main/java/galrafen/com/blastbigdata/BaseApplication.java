/*
 * Application object that holds process-wide static state: the logged-in user, the latest device
 * coordinates, a search type flag and a place-name-to-code map. onCreate stores itself and
 * initialises the video SDK. It then gives HttpHelper its shared client with a 30 second timeout,
 * starts location updates and fills the code map. The static preference helpers open a private
 * SharedPreferences file, so they depend on onCreate having set appContext first.
 */
package galrafen.com.blastbigdata;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.hik.mcrsdk.MCRSDK;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.loopj.android.http.AsyncHttpClient;

import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.bean.User;

import java.util.HashMap;

public class BaseApplication extends Application {

    public static Context appContext;
    private static BaseApplication instance;
    public static LocationManager locationManager;
    /**
     * Set outside this class; Api reads its id and token for most requests, so it must be non-null
     * before those calls.
     */
    public static User currentUser;
    /**
     * Written by LocationHandler on each fix; both coordinates stay at the default 0.0 until the
     * first fix arrives.
     */
    public static double longitude;
    public static double latitude;
    public static String newsSearchType = "1";

    /**
     * Filled once in onCreate; keys are place names and values are string codes.
     */
    public static HashMap<String, String> cityCodes = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this.getApplicationContext();
        initServices();
        initCityCodes();
    }

    private void initCityCodes() {
        cityCodes.put("兴义市", "45");
        cityCodes.put("兴仁县", "46");
        cityCodes.put("普安县", "47");
        cityCodes.put("晴隆县", "48");
        cityCodes.put("贞丰县", "49");
        cityCodes.put("安龙县", "50");
        cityCodes.put("册亨县", "51");
    }

    /**
     * Casts the stored application context, which relies on appContext being this object as set in
     * onCreate.
     */
    public static synchronized BaseApplication getInstance() {
        return (BaseApplication) appContext;
    }

    private void initServices() {
        MCRSDK.init();
        RtspClient.initLib();
        MCRSDK.setPrint(1, null);
        //静态初始化AsyncHttp
        HttpHelper.setClient(new AsyncHttpClient());
        // 30 * 1000 ms gives a 30 second timeout.
        HttpHelper.setTimeout(30 * 1000);

        //定位
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setCostAllowed(true);
        // 设置是否要求速度
        criteria.setSpeedRequired(true);
        criteria.setAltitudeRequired(true);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        // 为获取地理信息时设置查询条件
        String bestProvider = locationManager.getBestProvider(criteria, true);
        // 获取位置信息
        System.out.println("最好的位置提供者是:" + bestProvider);
        if (bestProvider != null) {
            // Asks for updates at most every 60 * 1000 ms (60 s) and only after at least 100 m of
            // movement.
            locationManager.requestLocationUpdates(bestProvider, 60 * 1000, 100, new LocationHandler());
        }
    }

    /**
     * Returns the instance stored in onCreate, which is null before onCreate has run.
     */
    public static BaseApplication getAppInstance() {
        return instance;
    }

    public static SharedPreferences getPrefs() {
        // Every helper below opens this same private preferences file by name.
        return getInstance().getSharedPreferences("blastbigdata.pref", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        // apply saves in the background and reports no failure to the caller.
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void clearPrefs() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Only onLocationChanged does any work: it copies each new fix into the static latitude and
     * longitude fields.
     */
    private class LocationHandler implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            location.getAccuracy();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }
}
