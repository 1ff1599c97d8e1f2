// Stand-in for the vendor SDK (PlayM4 player): plain Java that connects to nothing.
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {
    public interface PlayerDisplayCB {
        void onDisplay(int port, byte[] data, int len, int width, int height, int frameTime, int dataType,
                int reserved);
    }

    public interface PlayerPlayEndCB {
        void onPlayEnd(int port);
    }
}
