/*
 * Callback contract that hands back an integer error code with an untyped result object.
 */
package galrafen.com.blastbigdata.video.v3.callback;

public interface ResultCallback {
    public void onResult(int errorCode, Object object);
}
