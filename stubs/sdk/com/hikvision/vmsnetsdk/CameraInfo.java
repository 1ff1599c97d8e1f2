// Stand-in for the vendor SDK (VMS platform client): plain Java that connects to nothing.
package com.hikvision.vmsnetsdk;

/** A camera of the platform: its id and name (no video). */
public class CameraInfo {
    private final String id, name;

    public CameraInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
