/*
 * Read-only holder for one company's alarm figures: org id, name, total alarm count and untreated
 * alarm count, all kept as strings. There are no setters, so values reach the fields only through
 * deserialization or reflection.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class AlarmCompany implements Serializable {

    private static final long serialVersionUID = 1L;
    private String org_id;
    private String company_name;
    private String alarmCount;
    private String untreatedalarmCount;

    public String getOrg_id() {
        return org_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getAlarmCount() {
        return alarmCount;
    }

    public String getUntreatedalarmCount() {
        return untreatedalarmCount;
    }
}
