// Stand-in for the vendor SDK (HCNetSDK): plain Java that connects to nothing. Logins, file
// searches and streams are made up from the call's arguments; a stream is a header packet (type 1)
// and then data packets (type 2) handed to the callback on a thread of its own.
package com.hikvision.netsdk;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HCNetSDK {
    private static final HCNetSDK instance = new HCNetSDK();
    /** Error codes of this stand-in: bad argument, unknown handle. */
    private static final int ERROR_ARGUMENT = 17, ERROR_HANDLE = 12;
    private static final int PACKET_MS = 40;

    private final Set<Integer> logins = new HashSet<Integer>();
    private final Map<Integer, long[]> finds = new HashMap<Integer, long[]>();
    private final Map<Integer, Feed> feeds = new HashMap<Integer, Feed>();
    private int nextHandle = 0;
    private int lastError = 0;

    public static HCNetSDK getInstance() {
        return instance;
    }

    /**
     * This always returns true and sets nothing up here, whereas the vendor call initialises the
     * SDK and can fail.
     */
    public boolean NET_DVR_Init() {
        return true;
    }

    /**
     * This returns a fixed value here, while the vendor call reports the version of the loaded SDK
     * library.
     */
    public int NET_DVR_GetSDKVersion() {
        return 0x04000000;
    }

    /**
     * The arguments are ignored and no log is written here, unlike the vendor call, which logs to
     * the given directory.
     */
    public boolean NET_DVR_SetLogToFile(int level, String dir, boolean autoDel) {
        return true;
    }

    /**
     * Only ip, port and user are checked and pwd is ignored, so a wrong password never fails here;
     * the vendor call authenticates against the device.
     */
    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String pwd,
            NET_DVR_DEVICEINFO_V30 info) {
        if (ip == null || ip.length() == 0 || port <= 0 || user == null || user.length() == 0) {
            return fail(ERROR_ARGUMENT);
        }
        if (info != null) {
            info.sSerialNumber = "STANDIN-" + ip + ":" + port;
            info.byChanNum = 64;
            info.byStartChan = 1;
        }
        logins.add(nextHandle);
        return nextHandle++;
    }

    public int NET_DVR_GetLastError() {
        return lastError;
    }

    /** One recorded file for each hour the searched range touches. */
    public synchronized int NET_DVR_FindFile_V30(int login, NET_DVR_FILECOND cond) {
        if (!logins.contains(login) || cond == null) {
            return fail(ERROR_ARGUMENT);
        }
        long start = millis(cond.struStartTime), stop = millis(cond.struStopTime);
        if (stop < start) {
            return fail(ERROR_ARGUMENT);
        }
        finds.put(nextHandle, new long[] {start, stop, cond.lChannel});
        return nextHandle++;
    }

    /** 1000 with the next file, then 1003 once every file was handed out. */
    public synchronized int NET_DVR_FindNextFile_V30(int find, NET_DVR_FINDDATA_V30 data) {
        long[] search = finds.get(find);
        if (search == null || data == null) {
            fail(ERROR_HANDLE);
            return -1;
        }
        if (search[0] > search[1]) {
            return 1003;
        }
        long end = Math.min(search[0] + 3600000L - 1000L, search[1]);
        data.struStartTime = time(search[0]);
        data.struStopTime = time(end);
        data.sFileName = "ch" + search[2] + "_" + search[0] / 1000;
        data.dwFileSize = (int) ((end - search[0]) / 1000) * 256;
        search[0] += 3600000L;
        return 1000;
    }

    public synchronized boolean NET_DVR_FindClose_V30(int find) {
        return finds.remove(find) != null;
    }

    public synchronized int NET_DVR_RealPlay_V30(int userId, NET_DVR_CLIENTINFO info, RealPlayCallBack cb,
            boolean blocked) {
        if (!logins.contains(userId) || info == null || cb == null) {
            return fail(ERROR_ARGUMENT);
        }
        Feed feed = new Feed(nextHandle, -1);
        feed.realCallBack = cb;
        feeds.put(nextHandle, feed);
        feed.start();
        return nextHandle++;
    }

    public boolean NET_DVR_StopRealPlay(int handle) {
        return stopFeed(handle);
    }

    /** The range gives the length: one data packet for each ten seconds, 1 to 250 packets. */
    public synchronized int NET_DVR_PlayBackByTime(int userId, int channel, NET_DVR_TIME start, NET_DVR_TIME end) {
        if (!logins.contains(userId) || start == null || end == null) {
            return fail(ERROR_ARGUMENT);
        }
        long packets = (millis(end) - millis(start)) / 10000L;
        if (packets < 0) {
            return fail(ERROR_ARGUMENT);
        }
        feeds.put(nextHandle, new Feed(nextHandle, (int) Math.max(1, Math.min(250, packets))));
        return nextHandle++;
    }

    public boolean NET_DVR_SetPlayDataCallBack(int handle, PlaybackCallBack cb) {
        Feed feed = feed(handle);
        if (feed == null || cb == null || feed.isAlive()) {
            return false;
        }
        feed.playCallBack = cb;
        feed.start();
        return true;
    }

    /** Codes: 1 start, 3 pause, 4 resume, 5 fast, 6 slow. */
    public boolean NET_DVR_PlayBackControl_V40(int handle, int code, Object in, int inLen, Object out) {
        Feed feed = feed(handle);
        if (feed == null || code < 1 || code > 6 || code == 2) {
            return false;
        }
        if (code == 3 || code == 4) {
            feed.paused = code == 3;
        }
        return true;
    }

    public boolean NET_DVR_StopPlayBack(int handle) {
        return stopFeed(handle);
    }

    /** Percent of the playback's packets delivered; 100 once it is done. */
    public int NET_DVR_GetPlayBackPos(int handle) {
        Feed feed = feed(handle);
        if (feed == null || feed.total <= 0) {
            fail(ERROR_HANDLE);
            return 0;
        }
        return feed.sent * 100 / feed.total;
    }

    private synchronized Feed feed(int handle) {
        Feed feed = feeds.get(handle);
        if (feed == null) {
            lastError = ERROR_HANDLE;
        }
        return feed;
    }

    private synchronized boolean stopFeed(int handle) {
        Feed feed = feeds.remove(handle);
        if (feed == null) {
            lastError = ERROR_HANDLE;
            return false;
        }
        feed.stopped = true;
        return true;
    }

    private int fail(int error) {
        lastError = error;
        return -1;
    }

    private static long millis(NET_DVR_TIME t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t.dwYear, t.dwMonth - 1, t.dwDay, t.dwHour, t.dwMinute, t.dwSecond);
        return c.getTimeInMillis();
    }

    private static NET_DVR_TIME time(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        NET_DVR_TIME t = new NET_DVR_TIME();
        t.dwYear = c.get(Calendar.YEAR);
        t.dwMonth = c.get(Calendar.MONTH) + 1;
        t.dwDay = c.get(Calendar.DAY_OF_MONTH);
        t.dwHour = c.get(Calendar.HOUR_OF_DAY);
        t.dwMinute = c.get(Calendar.MINUTE);
        t.dwSecond = c.get(Calendar.SECOND);
        return t;
    }

    /** Delivers one stream: a 40-byte header, then 1 KB packets every 40 ms (total -1: until stopped). */
    private static class Feed extends Thread {
        final int handle, total;
        RealPlayCallBack realCallBack;
        PlaybackCallBack playCallBack;
        volatile boolean stopped, paused;
        volatile int sent;

        Feed(int handle, int total) {
            super("HCNetSDK feed " + handle);
            this.handle = handle;
            this.total = total;
            setDaemon(true);
        }

        @Override
        public void run() {
            byte[] header = new byte[40];
            System.arraycopy("HCNETSDK".getBytes(), 0, header, 0, 8);
            deliver(1, header);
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
        }

        private void deliver(int type, byte[] buffer) {
            if (stopped) {
                return;
            }
            if (realCallBack != null) {
                realCallBack.fRealDataCallBack(handle, type, buffer, buffer.length);
            } else {
                playCallBack.fPlayDataCallBack(handle, type, buffer, buffer.length);
            }
        }
    }
}
