/*
 * Plain holder for one organisation's details. It keeps names, certificate and licence numbers,
 * address, owner and contact number as strings, plus a numeric level, type, org id and
 * qualification expiry value. Each field has a getter and setter with no checks. Unlike most beans
 * here it does not implement Serializable, so it cannot be put into a Bundle or Intent as a
 * Serializable extra.
 */
package galrafen.com.blastbigdata.bean;

/**
 * 类说明：单位信息
 */
public class BuildCompanyInfo {

    /**
     * Stored as a raw long with no conversion, and 0 when never set.
     */
    private long blasting_qualification_timeout;// 爆破资质过期时间,
    private String company_blasting_qualification_no;//爆破资质证书号,
    private String company_business_license_no;//营业执照号,
    /**
     * The int fields default to 0 when never set, so a real 0 cannot be told apart from a missing
     * value.
     */
    private int company_level;//等级id
    private String company_name;// 单位名称,
    private String company_owner;//法人,
    private int company_type;//单位类型id,
    private String org_address;//单位地址,
    private int org_id;//org_id,

    /**
     * The owner telephone accessors sit apart from the others but work the same way: they return
     * or replace the string, which is null until set.
     */
    public String getCompany_owner_tel() {
        return company_owner_tel;
    }

    public void setCompany_owner_tel(String company_owner_tel) {
        this.company_owner_tel = company_owner_tel;
    }

    private String company_owner_tel;

    public long getBlasting_qualification_timeout() {
        return blasting_qualification_timeout;
    }

    public void setBlasting_qualification_timeout(long blasting_qualification_timeout) {
        this.blasting_qualification_timeout = blasting_qualification_timeout;
    }

    public String getCompany_blasting_qualification_no() {
        return company_blasting_qualification_no;
    }

    public void setCompany_blasting_qualification_no(String company_blasting_qualification_no) {
        this.company_blasting_qualification_no = company_blasting_qualification_no;
    }

    public String getCompany_business_license_no() {
        return company_business_license_no;
    }

    public void setCompany_business_license_no(String company_business_license_no) {
        this.company_business_license_no = company_business_license_no;
    }

    public int getCompany_level() {
        return company_level;
    }

    public void setCompany_level(int company_level) {
        this.company_level = company_level;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_owner() {
        return company_owner;
    }

    public void setCompany_owner(String company_owner) {
        this.company_owner = company_owner;
    }

    public int getCompany_type() {
        return company_type;
    }

    public void setCompany_type(int company_type) {
        this.company_type = company_type;
    }

    public String getOrg_address() {
        return org_address;
    }

    public void setOrg_address(String org_address) {
        this.org_address = org_address;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }
}
