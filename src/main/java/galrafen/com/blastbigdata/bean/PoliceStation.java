/*
 * Serializable holder pairing a unit ID with a unit name through plain getters and setters.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class PoliceStation implements Serializable {

    /**
     * Fixed so serialized instances stay readable after compatible edits.
     */
    private static final long serialVersionUID = 1L;
    private String unitId;
    private String unitName;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
