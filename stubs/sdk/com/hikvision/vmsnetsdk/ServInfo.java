// Stand-in for the vendor SDK (VMS platform client): plain Java that connects to nothing.
package com.hikvision.vmsnetsdk;

/** What the platform hands back at login; the app reads nothing of it. */
public class ServInfo {
}
