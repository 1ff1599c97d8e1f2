/*
 * Holds one shared AsyncHttpClient and sends GET and POST requests through it. Each request is
 * logged first, then sent to a full address made by prefixing baseUrl to the given path. setClient
 * must run before get, post or setTimeout, since each of those calls methods on client.
 */
package galrafen.com.blastbigdata.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpHelper {

    public static String baseUrl = "http://data.platform.example";
    public static String blastUrl = "http://app.platform.example";
    public static AsyncHttpClient client;

    public static void setClient(AsyncHttpClient httpClient) {
        client = httpClient;
    }

    public static void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        Log.i("GET----", buildUrl(url));
        client.get(buildUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        Log.i("POST----", buildUrl(url));
        client.post(buildUrl(url), params, responseHandler);
    }

    /**
     * Plain concatenation with no separator added, so paths start with a slash, as in
     * "/v1/user/UserInfo.app".
     */
    public static String buildUrl(String url) {
        return baseUrl + url;
    }

    public static void setTimeout(int timeout) {
        client.setTimeout(timeout);
    }
}
