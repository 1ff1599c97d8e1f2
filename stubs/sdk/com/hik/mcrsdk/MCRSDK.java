// Stand-in for the vendor SDK (MCRSDK start-up): plain Java that connects to nothing and loads
// no native code.
package com.hik.mcrsdk;

public class MCRSDK {
    public static void init() {
    }

    public static void setPrint(int level, Object out) {
    }
}
