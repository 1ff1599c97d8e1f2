/*
 * Serializable read-only pair of a material name and an amount, both strings, exposed only through
 * getters.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class AlarmOverCapacityBlastingMaterial implements Serializable {

    private static final long serialVersionUID = 1L;
    private String bName;
    private String bAmount;

    public String getbName() {
        return bName;
    }

    public String getbAmount() {
        return bAmount;
    }
}
