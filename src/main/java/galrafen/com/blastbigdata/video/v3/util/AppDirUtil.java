/*
 * Resolves a fixed-named folder directly under the external storage root, creating it when absent.
 * It returns that File even if creation fails. Both methods take the same steps and differ only in
 * which exceptions they catch.
 */
package galrafen.com.blastbigdata.video.v3.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AppDirUtil {
    public static File getAppDir() {
        File f = null;
        try {
            File SDFile = Environment.getExternalStorageDirectory();
            String path = SDFile.getAbsolutePath() + File.separator + "HIKVISION";
            f = new File(path);
            if (f != null)
                if (!f.exists()) {
                    // mkdir creates only the last path element, and its result is ignored. Once
                    // the folder exists, createNewFile returns false and leaves it unchanged.
                    f.mkdir();
                    f.createNewFile();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Only IOException is caught here, so a runtime exception from the storage lookup reaches the
     * caller, unlike in getAppDir.
     */
    public static File ensureAppDir() {
        File f = null;
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "HIKVISION";
            f = new File(path);

            if (null != f) {
                if (!f.exists()) {
                    f.mkdir();
                    f.createNewFile();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }
}
