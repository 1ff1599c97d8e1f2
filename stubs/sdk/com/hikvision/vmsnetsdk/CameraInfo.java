// Stand-in for the vendor SDK (VMS platform client): plain Java that connects to nothing.
package com.hikvision.vmsnetsdk;

public class CameraInfo {
}
