/*
 * Callback contract for passing a Bundle of data to whoever implements it.
 */
package galrafen.com.blastbigdata.activity;

import android.os.Bundle;

public interface BundleCallback {

    void onBundleReceived (Bundle data);

}
