// Stand-in for the vendor SDK (RTSP client): plain Java that connects to nothing.
package com.hik.mcrsdk.rtsp;

public interface RtspClientCallback {
    /** dataType 1 = stream header, 2 = stream data. */
    void onDataCallBack(int handle, int dataType, byte[] data, int dataSize, int frameRate, int width, int height);

    /** messageID 256 = playback finished, 258 = connection exception. */
    void onMessageCallBack(int handle, int messageID, int messageCode, int dataUser, int recvLen);
}
