// Stand-in for the vendor SDK (HCNetSDK): plain Java that connects to nothing.
package com.hikvision.netsdk;

public interface PlaybackCallBack {
    void fPlayDataCallBack(int handle, int dataType, byte[] buffer, int size);
}
