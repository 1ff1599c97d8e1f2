// Stand-in for the vendor SDK (HCNetSDK): plain Java that connects to nothing.
package com.hikvision.netsdk;

/** Filled by NET_DVR_Login_V30. */
public class NET_DVR_DEVICEINFO_V30 {
    public String sSerialNumber = "";
    public int byChanNum;
    public int byStartChan;
}
