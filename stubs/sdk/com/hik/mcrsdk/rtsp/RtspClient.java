// Stand-in for the vendor SDK (RTSP client): plain Java that connects to nothing. A started
// engine hands a header (type 1) and then data packets (type 2) to its callback on a thread of
// its own; a playback by time ends with message 256.
package com.hik.mcrsdk.rtsp;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RtspClient {
    private static final RtspClient instance = new RtspClient();
    /** Error codes of this stand-in: bad argument, unknown handle. */
    private static final int ERROR_ARGUMENT = 1, ERROR_HANDLE = 2;
    private static final int PACKET_MS = 40;

    private final Map<Integer, Engine> engines = new HashMap<Integer, Engine>();
    private int nextHandle = 0;
    private int lastError = 0;

    public static void initLib() {
    }

    public static RtspClient getInstance() {
        return instance;
    }

    public synchronized int createRtspClientEngine(RtspClientCallback cb, int type) {
        if (cb == null) {
            lastError = ERROR_ARGUMENT;
            return -1;
        }
        engines.put(nextHandle, new Engine(nextHandle, cb));
        return nextHandle++;
    }

    public int getLastError() {
        return lastError;
    }

    /**
     * This only checks the handle and that the URL is non-empty; the vendor client opens an RTSP
     * session to the URL, so an unreachable address never fails here.
     */
    public boolean startRtspProc(int handle, String url) {
        return start(handle, url, -1);
    }

    /** The range gives the length: one data packet for each ten seconds, 1 to 250 packets. */
    public boolean playbackByTime(int handle, String url, String user, String pwd, ABS_TIME start, ABS_TIME end) {
        if (user == null || user.length() == 0 || start == null || end == null) {
            lastError = ERROR_ARGUMENT;
            return false;
        }
        long packets = (millis(end) - millis(start)) / 10000L;
        if (packets < 0) {
            lastError = ERROR_ARGUMENT;
            return false;
        }
        return start(handle, url, (int) Math.max(1, Math.min(250, packets)));
    }

    public boolean pause(int handle) {
        return setPaused(handle, true);
    }

    public boolean resume(int handle) {
        return setPaused(handle, false);
    }

    /**
     * Both speed calls only check the handle here, whereas the vendor client changes the playback
     * speed.
     */
    public boolean playbackFast(int handle) {
        return engine(handle) != null;
    }

    public boolean playbackSlow(int handle) {
        return engine(handle) != null;
    }

    public boolean stopRtspProc(int handle) {
        Engine engine = engine(handle);
        if (engine == null) {
            return false;
        }
        engine.stopped = true;
        return true;
    }

    public synchronized boolean releaseRtspClientEngineer(int handle) {
        Engine engine = engines.remove(handle);
        if (engine == null) {
            lastError = ERROR_HANDLE;
            return false;
        }
        engine.stopped = true;
        return true;
    }

    private boolean start(int handle, String url, int total) {
        Engine engine = engine(handle);
        if (engine == null || engine.isAlive()) {
            return false;
        }
        if (url == null || url.length() == 0) {
            lastError = ERROR_ARGUMENT;
            return false;
        }
        engine.total = total;
        engine.start();
        return true;
    }

    private boolean setPaused(int handle, boolean paused) {
        Engine engine = engine(handle);
        if (engine == null) {
            return false;
        }
        engine.paused = paused;
        return true;
    }

    private synchronized Engine engine(int handle) {
        Engine engine = engines.get(handle);
        if (engine == null) {
            lastError = ERROR_HANDLE;
        }
        return engine;
    }

    private static long millis(ABS_TIME t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t.getYear(), t.getMonth() - 1, t.getDay(), t.getHour(), t.getMinute(), t.getSecond());
        return c.getTimeInMillis();
    }

    /** One engine's stream: a 40-byte header, then 1 KB packets every 40 ms (total -1: until stopped). */
    private static class Engine extends Thread {
        final int handle;
        final RtspClientCallback callback;
        int total;
        volatile boolean stopped, paused;

        Engine(int handle, RtspClientCallback callback) {
            super("RtspClient engine " + handle);
            this.handle = handle;
            this.callback = callback;
            setDaemon(true);
        }

        @Override
        public void run() {
            byte[] header = new byte[40];
            System.arraycopy("RTSPCLNT".getBytes(), 0, header, 0, 8);
            deliver(1, header);
            int sent = 0;
            while (!stopped && (total < 0 || sent < total)) {
                if (!paused) {
                    byte[] data = new byte[1024];
                    data[0] = (byte) sent;
                    deliver(2, data);
                    sent++;
                }
                try {
                    Thread.sleep(PACKET_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (!stopped) {
                callback.onMessageCallBack(handle, 256, 0, 0, 0);
            }
        }

        private void deliver(int type, byte[] data) {
            if (!stopped) {
                callback.onDataCallBack(handle, type, data, data.length, 25, 704, 576);
            }
        }
    }
}
