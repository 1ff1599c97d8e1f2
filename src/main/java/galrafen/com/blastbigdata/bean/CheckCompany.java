/*
 * Serializable holder for one organisation's name and id, plus two pairs of inspection counts. One
 * pair uses a p prefix and the other an s prefix, and each pair holds unchecked and checked
 * totals. The counts are strings, so adding or comparing them requires parsing first.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

/**
 * 类说明：CheckCompany
 *
 */

public class CheckCompany implements Serializable{

    /**
     * Fixed at 1, so the stream version changes only if this line is edited.
     */
    private static final long serialVersionUID = 1L;
  private String company_name; //单位名称

    private String org_id;//单位id,

    private String pUnCheckNum ,pcheckNum;//未检查总数，已检查总数

    private String sUnCheckNum ,scheckNum;//未检查总数，已检查总数




    public String getCompany_name() {
        return company_name;
    }
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
    public String getOrg_id() {
        return org_id;
    }
    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }
    /**
     * Getter names keep the field's lowercase first letter after get, e.g. getpUnCheckNum for
     * pUnCheckNum.
     */
    public String getpUnCheckNum() {
        return pUnCheckNum;
    }
    public void setpUnCheckNum(String pUnCheckNum) {
        this.pUnCheckNum = pUnCheckNum;
    }
    public String getPcheckNum() {
        return pcheckNum;
    }
    public void setPcheckNum(String pcheckNum) {
        this.pcheckNum = pcheckNum;
    }
    public String getsUnCheckNum() {
        return sUnCheckNum;
    }
    public void setsUnCheckNum(String sUnCheckNum) {
        this.sUnCheckNum = sUnCheckNum;
    }
    public String getScheckNum() {
        return scheckNum;
    }
    public void setScheckNum(String scheckNum) {
        this.scheckNum = scheckNum;
    }

}
