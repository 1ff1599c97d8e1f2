/*
 * Holds one public static string used as a test name.
 */
package galrafen.com.blastbigdata.video.v3.constant;

public final class Constants {
    public static String TEST_NAME = "TFNTEST";
}
