// Stand-in for the vendor SDK (StreamConvert, PS stream to file): plain Java that connects to
// nothing and converts nothing; it only hands out and checks handles.
package com.hik.streamconvert;

import java.util.HashSet;
import java.util.Set;

public class StreamConvert {
    private static final StreamConvert instance = new StreamConvert();
    private final Set<Integer> handles = new HashSet<Integer>();
    private int nextHandle = 0;

    public static StreamConvert getInstance() {
        return instance;
    }

    public synchronized int Create(byte[] data, int len, int type) {
        if (data == null || len <= 0 || len > data.length) {
            return -1;
        }
        handles.add(nextHandle);
        return nextHandle++;
    }

    public synchronized boolean Start(int handle, Object src, String destPath) {
        return handles.contains(handle) && destPath != null && destPath.length() > 0;
    }

    public synchronized boolean Stop(int handle) {
        return handles.contains(handle);
    }

    public synchronized boolean Release(int handle) {
        return handles.remove(handle);
    }
}
