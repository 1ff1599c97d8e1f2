// Stand-in for the vendor SDK (VMS platform client): plain Java that connects to nothing. A login
// succeeds when address, user, password and MAC address are all given.
package com.hikvision.vmsnetsdk;

public class VMSNetSDK {
    private static final VMSNetSDK instance = new VMSNetSDK();
    /** Error code of this stand-in: a login argument is missing. */
    private static final int ERROR_ARGUMENT = 1;
    private int lastErrorCode = 0;

    public static VMSNetSDK getInstance() {
        return instance;
    }

    public synchronized boolean login(String servAddr, String user, String pwd, int clientType, String mac,
            int lineId, ServInfo out) {
        if (isEmpty(servAddr) || isEmpty(user) || isEmpty(pwd) || isEmpty(mac) || out == null) {
            lastErrorCode = ERROR_ARGUMENT;
            return false;
        }
        lastErrorCode = 0;
        return true;
    }

    public synchronized int getLastErrorCode() {
        return lastErrorCode;
    }

    public synchronized String getLastErrorDesc() {
        return lastErrorCode == 0 ? "" : "login argument missing";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
