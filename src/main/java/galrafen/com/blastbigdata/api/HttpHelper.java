package galrafen.com.blastbigdata.api;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.a;
import com.loopj.android.http.c;

public class HttpHelper {

    public static String baseUrl = "http://data.platform.example";
    public static String blastUrl = "http://app.platform.example";
    public static a client;

    public static void setClient(a httpClient) {
        client = httpClient;
    }

    public static void get(String url, RequestParams params, c responseHandler) {
        Log.i("GET----", buildUrl(url));
        client.a(buildUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, c responseHandler) {
        Log.i("POST----", buildUrl(url));
        client.a(buildUrl(url), params, responseHandler);
    }

    public static String buildUrl(String url) {
        return baseUrl + url;
    }

    public static void setTimeout(int timeout) {
        client.a(timeout);
    }
}
