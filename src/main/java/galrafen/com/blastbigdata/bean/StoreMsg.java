/*
 * Serializable record of one store entry: a creation time, the user and unit names, nine numbered
 * record strings and an other record, all exposed read-only.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class StoreMsg implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Creation time is kept as the raw string rather than a parsed date, so callers parse or
     * display it as given.
     */
    private String gmt_create;
    private String user_name;
    private String unit_name;
    private String otherrecord;
    /**
     * Nine separate fields rather than an array, so each has its own getter; adding a tenth means
     * a new field and getter.
     */
    private String record1;
    private String record2;
    private String record3;
    private String record4;
    private String record5;
    private String record6;
    private String record7;
    private String record8;
    private String record9;

    public String getGmt_create() {
        return gmt_create;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getOtherrecord() {
        return otherrecord;
    }

    public String getRecord1() {
        return record1;
    }

    public String getRecord2() {
        return record2;
    }

    public String getRecord3() {
        return record3;
    }

    public String getRecord4() {
        return record4;
    }

    public String getRecord5() {
        return record5;
    }

    public String getRecord6() {
        return record6;
    }

    public String getRecord7() {
        return record7;
    }

    public String getRecord8() {
        return record8;
    }

    public String getRecord9() {
        return record9;
    }
}
