/*
 * Copies the static longitude and latitude held by BaseApplication into the request as location_x
 * and location_y, printing both to standard output first.
 */
package galrafen.com.blastbigdata.utils;

import com.loopj.android.http.RequestParams;

import galrafen.com.blastbigdata.BaseApplication;

public class LocationParams {
    public static void putLocation(RequestParams params) {
        System.out.println("BaseApplication.longitude:" + BaseApplication.longitude);
        System.out.println("BaseApplication.latitude" + BaseApplication.latitude);
        params.put("location_x", BaseApplication.longitude);
        params.put("location_y", BaseApplication.latitude);
    }
}
