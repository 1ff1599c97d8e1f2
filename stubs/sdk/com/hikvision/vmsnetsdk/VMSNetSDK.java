// Stand-in for the vendor SDK (VMS platform client): plain Java that connects to nothing. A login
// succeeds when address, user, password and MAC address are all given and opens a new session; the
// camera query of that session answers with the cameras the platform holds: none until a test gives
// some (setCameras).
package com.hikvision.vmsnetsdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class VMSNetSDK {
    private static final VMSNetSDK instance = new VMSNetSDK();
    /** Error codes of this stand-in: a login argument is missing; the session is not the open one. */
    private static final int ERROR_ARGUMENT = 1, ERROR_SESSION = 2;
    private int lastErrorCode = 0;
    private String sessionID;
    private final List<CameraInfo> cameras = new ArrayList<CameraInfo>();

    public static VMSNetSDK getInstance() {
        return instance;
    }

    public synchronized boolean login(String servAddr, String user, String pwd, int clientType, String mac,
            int lineId, ServInfo out) {
        if (isEmpty(servAddr) || isEmpty(user) || isEmpty(pwd) || isEmpty(mac) || out == null) {
            lastErrorCode = ERROR_ARGUMENT;
            return false;
        }
        out.sessionID = sessionID = UUID.randomUUID().toString();
        lastErrorCode = 0;
        return true;
    }

    /** Adds the platform's cameras to out; false unless sessionID is that of the latest login. */
    public synchronized boolean getCameraList(String sessionID, List<CameraInfo> out) {
        if (sessionID == null || !sessionID.equals(this.sessionID) || out == null) {
            lastErrorCode = ERROR_SESSION;
            return false;
        }
        out.addAll(cameras);
        lastErrorCode = 0;
        return true;
    }

    /** For tests: the cameras the platform holds from now on, in place of those before. */
    public synchronized void setCameras(CameraInfo... given) {
        cameras.clear();
        cameras.addAll(Arrays.asList(given));
    }

    public synchronized int getLastErrorCode() {
        return lastErrorCode;
    }

    public synchronized String getLastErrorDesc() {
        return lastErrorCode == ERROR_ARGUMENT ? "login argument missing"
                : lastErrorCode == ERROR_SESSION ? "no such session" : "";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
