/*
 * Serializable read-only record of four check values and a remark text, all strings. The class
 * only has getters, and nothing in it sets the fields.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class BlastingtaskRemarkBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String check1;
    private String check2;
    private String check3;
    private String check4;
    private String remarkcontent;

    public String getCheck1() {
        return check1;
    }

    public String getCheck2() {
        return check2;
    }

    public String getCheck3() {
        return check3;
    }

    public String getCheck4() {
        return check4;
    }

    public String getRemarkcontent() {
        return remarkcontent;
    }
}
