/*
 * Serializable read-only record of one company under examination: org id, name, address, owner,
 * phone, business licence number, type, level, blasting qualification number and its timeout, all
 * as strings. The class has getters only, so values arrive through deserialization or reflection.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class CompanyExamine implements Serializable {

    /**
     * Fixed at 1 so data written earlier still deserializes after compatible field changes;
     * changing the value makes Java deserialization reject that data.
     */
    private static final long serialVersionUID = 1L;
    private String org_id;
    private String company_name;
    private String org_address;
    private String company_owner;
    private String company_tel;
    private String company_business_license_no;
    private String company_type;
    private String company_level;
    private String company_blasting_qualification_no;
    private String blasting_qualification_timeout;

    public String getOrg_id() {
        return org_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getOrg_address() {
        return org_address;
    }

    public String getCompany_owner() {
        return company_owner;
    }

    public String getCompany_tel() {
        return company_tel;
    }

    public String getCompany_business_license_no() {
        return company_business_license_no;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getCompany_level() {
        return company_level;
    }

    public String getCompany_blasting_qualification_no() {
        return company_blasting_qualification_no;
    }

    public String getBlasting_qualification_timeout() {
        return blasting_qualification_timeout;
    }
}
