// Stand-in for the vendor SDK (PlayM4 player): plain Java that connects to nothing and decodes
// nothing. Each packet fed to a playing stream counts as a shown frame (onDisplay); a paused port
// keeps what it is fed in its source buffer and, once resumed, shows it in turn, a packet each
// FRAME_MS, before what comes after it. A file opens only if it exists, plays for FILE_SECONDS and
// then reports its end (onPlayEnd); a snapshot is a grey JPEG of the frame size.
package org.MediaPlayer.PlayM4;

import android.os.Environment;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayDeque;

public class Player {
    public static class MPInteger {
        public int value;
    }

    private static final Player instance = new Player();
    private static final int PORTS = 16, WIDTH = 704, HEIGHT = 576, FRAME_MS = 40, FILE_SECONDS = 3;
    /** Error codes of this stand-in: bad port, bad argument, wrong order of calls. */
    private static final int ERROR_PORT = 1, ERROR_ARGUMENT = 2, ERROR_ORDER = 3;

    private final Port[] ports = new Port[PORTS];
    private int lastError = 0;

    public static Player getInstance() {
        return instance;
    }

    public synchronized int getPort() {
        for (int i = 0; i < PORTS; i++) {
            if (ports[i] == null) {
                ports[i] = new Port();
                return i;
            }
        }
        lastError = ERROR_PORT;
        return -1;
    }

    public synchronized boolean freePort(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.playing = false;
        ports[port] = null;
        return true;
    }

    public boolean setStreamOpenMode(int port, int mode) {
        return port(port) != null;
    }

    public synchronized boolean openStream(int port, byte[] header, int len, int bufSize) {
        Port p = port(port);
        if (p == null || header == null || len <= 0 || len > header.length) {
            return fail(ERROR_ARGUMENT);
        }
        p.stream = true;
        return true;
    }

    public synchronized boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB cb) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.displayCB = cb;
        return true;
    }

    public synchronized boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB cb) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.endCB = cb;
        return true;
    }

    public synchronized boolean openFile(int port, String path) {
        Port p = port(port);
        if (p == null || path == null || !deviceFile(path).isFile()) {
            return fail(ERROR_ARGUMENT);
        }
        p.file = true;
        return true;
    }

    public synchronized boolean play(int port, SurfaceHolder holder) {
        Port p = port(port);
        if (p == null || holder == null || !(p.stream || p.file)) {
            return fail(ERROR_ORDER);
        }
        p.startedAt = p.drainedAt = System.currentTimeMillis();
        p.pausedAt = 0;
        p.pausedTotal = 0;
        p.playing = true;
        if (p.file) {
            watchFileEnd(port, p);
        }
        return true;
    }

    public boolean inputData(int port, byte[] data, int len) {
        PlayerCallBack.PlayerDisplayCB cb;
        int frame;
        synchronized (this) {
            Port p = port(port);
            if (p == null || !p.stream || data == null || len <= 0) {
                return fail(ERROR_ARGUMENT);
            }
            p.drain();
            if (p.pausedAt != 0 || !p.waiting.isEmpty()) {
                p.waiting.add(len);
                p.waitingBytes += len;
                return true;
            }
            frame = p.frames++;
            cb = p.playing ? p.displayCB : null;
        }
        if (cb != null) {
            cb.onDisplay(port, null, 0, WIDTH, HEIGHT, frame * FRAME_MS, 3, 0);
        }
        return true;
    }

    public int getLastError(int port) {
        return lastError;
    }

    public boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return port(port) != null;
    }

    public boolean setDisplayRegion(int port, int region, Object rect, SurfaceHolder holder, int enable) {
        return port(port) != null;
    }

    public synchronized boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        Port p = port(port);
        if (p == null || !p.playing) {
            return fail(ERROR_ORDER);
        }
        width.value = WIDTH;
        height.value = HEIGHT;
        return true;
    }

    public synchronized boolean getJPEG(int port, byte[] buffer, int bufferSize, MPInteger size) {
        Port p = port(port);
        if (p == null || !p.playing) {
            return fail(ERROR_ORDER);
        }
        byte[] jpeg = greyJpeg(WIDTH, HEIGHT);
        if (buffer == null || jpeg.length > Math.min(bufferSize, buffer.length)) {
            return fail(ERROR_ARGUMENT);
        }
        System.arraycopy(jpeg, 0, buffer, 0, jpeg.length);
        size.value = jpeg.length;
        return true;
    }

    public boolean playSound(int port) {
        return port(port) != null;
    }

    public boolean stopSound() {
        return true;
    }

    /** pause 1 stops the clock, 0 starts it again. */
    public synchronized boolean pause(int port, int pause) {
        Port p = port(port);
        if (p == null || !p.playing) {
            return fail(ERROR_ORDER);
        }
        long now = System.currentTimeMillis();
        p.drain();
        if (pause == 1 && p.pausedAt == 0) {
            p.pausedAt = now;
        } else if (pause == 0 && p.pausedAt != 0) {
            p.pausedTotal += now - p.pausedAt;
            p.pausedAt = 0;
            p.drainedAt = now;
        }
        return true;
    }

    public boolean fast(int port) {
        return port(port) != null;
    }

    public boolean slow(int port) {
        return port(port) != null;
    }

    public boolean setDisplayBuf(int port, int frames) {
        return port(port) != null;
    }

    /** Bytes fed and not shown yet: those fed while paused and not played out since. */
    public synchronized int getSourceBufferRemain(int port) {
        Port p = port(port);
        if (p == null) {
            return 0;
        }
        p.drain();
        return p.waitingBytes;
    }

    /** Seconds played since play, pauses left out; -1 for a bad port. */
    public synchronized int getPlayedTime(int port) {
        Port p = port(port);
        if (p == null) {
            return -1;
        }
        int seconds = p.playedSeconds();
        return p.file ? Math.min(seconds, FILE_SECONDS) : seconds;
    }

    public synchronized long getFileTime(int port) {
        Port p = port(port);
        if (p == null || !p.file) {
            fail(ERROR_ORDER);
            return -1;
        }
        return FILE_SECONDS;
    }

    public synchronized boolean stop(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.playing = false;
        return true;
    }

    public synchronized boolean closeStream(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.stream = false;
        return true;
    }

    public synchronized boolean closeFile(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.file = false;
        return true;
    }

    /** /mnt/sdcard and /sdcard lead to the primary external storage, as they do on a device. */
    private static File deviceFile(String path) {
        for (String link : new String[] {"/mnt/sdcard", "/sdcard"}) {
            if (path.startsWith(link + "/")) {
                return new File(Environment.getExternalStorageDirectory(), path.substring(link.length() + 1));
            }
        }
        return new File(path);
    }

    private synchronized Port port(int port) {
        if (port < 0 || port >= PORTS || ports[port] == null) {
            lastError = ERROR_PORT;
            return null;
        }
        return ports[port];
    }

    private boolean fail(int error) {
        lastError = error;
        return false;
    }

    /** Reports the end of a file once its time has been played, unless it is stopped first. */
    private void watchFileEnd(final int port, final Port p) {
        Thread watcher = new Thread("PlayM4 file " + port) {
            @Override
            public void run() {
                while (p.playing) {
                    PlayerCallBack.PlayerPlayEndCB cb;
                    synchronized (Player.this) {
                        cb = p.playedSeconds() >= FILE_SECONDS ? p.endCB : null;
                    }
                    if (cb != null) {
                        cb.onPlayEnd(port);
                        return;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        watcher.setDaemon(true);
        watcher.start();
    }

    /**
     * A baseline JPEG of one grey (128) channel: every 8x8 block is DC difference 0 and end of
     * block, each coded by a one-bit Huffman code, so the scan is two zero bits a block.
     */
    private static byte[] greyJpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xFF);
        out.write(0xD8);
        byte[] table = new byte[65];
        java.util.Arrays.fill(table, 1, 65, (byte) 1);
        table[0] = 0;
        segment(out, 0xDB, table);
        segment(out, 0xC0, new byte[] {8, (byte) (height >> 8), (byte) height, (byte) (width >> 8), (byte) width,
                1, 1, 0x11, 0});
        byte[] huffman = new byte[18];
        huffman[1] = 1;
        segment(out, 0xC4, huffman);
        huffman[0] = 0x10;
        segment(out, 0xC4, huffman);
        segment(out, 0xDA, new byte[] {1, 1, 0x00, 0, 63, 0});
        int bits = ((width + 7) / 8) * ((height + 7) / 8) * 2;
        out.write(new byte[bits / 8], 0, bits / 8);
        if (bits % 8 != 0) {
            out.write(0xFF >> (bits % 8));
        }
        out.write(0xFF);
        out.write(0xD9);
        return out.toByteArray();
    }

    private static void segment(ByteArrayOutputStream out, int marker, byte[] body) {
        out.write(0xFF);
        out.write(marker);
        out.write((body.length + 2) >> 8);
        out.write(body.length + 2);
        out.write(body, 0, body.length);
    }

    private static class Port {
        volatile boolean playing;
        boolean stream, file;
        PlayerCallBack.PlayerDisplayCB displayCB;
        PlayerCallBack.PlayerPlayEndCB endCB;
        int frames, waitingBytes;
        /** Sizes of the packets fed and not shown yet, oldest first. */
        final ArrayDeque<Integer> waiting = new ArrayDeque<Integer>();
        long startedAt, pausedAt, pausedTotal, drainedAt;

        /** Shows waiting packets, one each FRAME_MS played since drainedAt. */
        void drain() {
            long now = System.currentTimeMillis();
            for (; pausedAt == 0 && !waiting.isEmpty() && now - drainedAt >= FRAME_MS; drainedAt += FRAME_MS) {
                waitingBytes -= waiting.remove();
                frames++;
            }
        }

        int playedSeconds() {
            if (startedAt == 0) {
                return 0;
            }
            long end = pausedAt != 0 ? pausedAt : System.currentTimeMillis();
            return (int) ((end - startedAt - pausedTotal) / 1000);
        }
    }
}
