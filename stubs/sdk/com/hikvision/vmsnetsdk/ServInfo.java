// Stand-in for the vendor SDK (VMS platform client): plain Java that connects to nothing.
package com.hikvision.vmsnetsdk;

/** What the platform hands back at login: the session that later queries name. */
public class ServInfo {
    String sessionID;

    public String getSessionID() {
        return sessionID;
    }
}
