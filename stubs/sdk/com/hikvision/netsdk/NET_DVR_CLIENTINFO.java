// Stand-in for the vendor SDK (HCNetSDK): plain Java that connects to nothing.
package com.hikvision.netsdk;

public class NET_DVR_CLIENTINFO {
    public int lChannel;
    public int lLinkMode;
    public String sMultiCastIP;
}
