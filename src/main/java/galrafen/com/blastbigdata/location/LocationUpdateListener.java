package galrafen.com.blastbigdata.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.utils.ToastUtils;

/**
 * Writes a fix into BaseApplication's static longitude and latitude, which other code reads.
 */
public class LocationUpdateListener implements LocationListener{
    /**
     * The listener that requestUpdates registered last; the next call removes it first, so
     * listeners don't pile up.
     */
    private static LocationUpdateListener registered = null;
    private Context context;
    public LocationUpdateListener(Context context){
        this.context = context;
    }

    /**
     * Asks the network provider for every fix it produces (0 ms and 0 m minimums), with a new
     * listener for this context in place of the one registered before.
     */
    public static void requestUpdates(Context context) {
        if (registered != null) {
            BaseApplication.locationManager.removeUpdates(registered);
        }
        registered = new LocationUpdateListener(context);
        BaseApplication.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, registered);
    }

    @Override
    public void onLocationChanged(Location location) {
        if(location != null) {
            BaseApplication.longitude = location.getLongitude();
            BaseApplication.latitude = location.getLatitude();
            // Unregisters after the first non-null fix, so each registration records one position
            // and later movement is not tracked.
            BaseApplication.locationManager.removeUpdates(this);
        }else {
            // On a null location the listener stays registered and the previously stored
            // coordinates are kept.
            ToastUtils.show(context, "获取位置信息失败！");
        }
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
