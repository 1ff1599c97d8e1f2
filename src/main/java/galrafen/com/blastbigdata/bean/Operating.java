/*
 * Serializable read-only record of an area, its id, a type and an operating count, all strings. It
 * has the same shape as Enterprise01 but with operatingCount in place of companyCount.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class Operating implements Serializable {

    private static final long serialVersionUID = 1L;
    private String area;
    private String areaid;
    private String type;
    private String operatingCount;

    public String getArea() {
        return area;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getType() {
        return type;
    }

    public String getOperatingCount() {
        return operatingCount;
    }
}
