// Stand-in for the vendor SDK (HCNetSDK): plain Java that connects to nothing.
package com.hikvision.netsdk;

public class NET_DVR_FINDDATA_V30 {
    public String sFileName = "";
    public int byFileType;
    public int byLocked;
    public int dwFileSize;
    public int byRes;
    public String sCardNum = "";
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
}
