// Stand-in for the vendor SDK (HCNetSDK): plain Java that connects to nothing.
package com.hikvision.netsdk;

public class NET_DVR_FILECOND {
    public int dwFileType;
    public int lChannel;
    public int dwIsLocked;
    public int dwUseCardNo;
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
}
