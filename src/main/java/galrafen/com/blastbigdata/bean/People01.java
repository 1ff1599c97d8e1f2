/*
 * Serializable row of personnel totals for one organisation. It holds company name, org id, area
 * name and id, a type marker, and counts for several staff categories, including four engineer
 * counts and one overall engineer count. All values are strings with plain accessors. No total is
 * computed from the parts, so engineerAllSum holds whatever was set, not the sum of engineer1Sum
 * to engineer4Sum.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

/**
 * 类说明：区域人员
 */
public class People01 implements Serializable{

    /**
     * Constant version 1 keeps serialized forms readable while the fields change compatibly.
     */
    private static final long serialVersionUID = 1L;

    private String org_id;//	机构id
    private String company_name;//单位
    private String basblastingPersonSum;

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getBasblastingPersonSum() {
        return basblastingPersonSum;
    }

    public void setBasblastingPersonSum(String basblastingPersonSum) {
        this.basblastingPersonSum = basblastingPersonSum;
    }

    /**
     * These accessors come before the fields they use, which are declared further down; Java
     * resolves fields regardless of where they appear.
     */
    public String getStorehousePersonSum() {
        return storehousePersonSum;
    }

    public void setStorehousePersonSum(String storehousePersonSum) {
        this.storehousePersonSum = storehousePersonSum;
    }

    public String getSecurityOfficerPsersonSum() {
        return securityOfficerPsersonSum;
    }

    public void setSecurityOfficerPsersonSum(String securityOfficerPsersonSum) {
        this.securityOfficerPsersonSum = securityOfficerPsersonSum;
    }

    public String getEngineer1Sum() {
        return engineer1Sum;
    }

    public void setEngineer1Sum(String engineer1Sum) {
        this.engineer1Sum = engineer1Sum;
    }

    public String getEngineer2Sum() {
        return engineer2Sum;
    }

    public void setEngineer2Sum(String engineer2Sum) {
        this.engineer2Sum = engineer2Sum;
    }

    public String getEngineer3Sum() {
        return engineer3Sum;
    }

    public void setEngineer3Sum(String engineer3Sum) {
        this.engineer3Sum = engineer3Sum;
    }

    public String getEngineer4Sum() {
        return engineer4Sum;
    }

    public void setEngineer4Sum(String engineer4Sum) {
        this.engineer4Sum = engineer4Sum;
    }

    public String getEngineerAllSum() {
        return engineerAllSum;
    }

    public void setEngineerAllSum(String engineerAllSum) {
        this.engineerAllSum = engineerAllSum;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String storehousePersonSum;
    private String securityOfficerPsersonSum;
    /**
     * Five count fields declared in one statement. Each starts as null, like the rest.
     */
    private String engineer1Sum,engineer2Sum,engineer3Sum,engineer4Sum,engineerAllSum;



    /**
     * Area name and id are plain strings, and nothing here checks areaid against org_id or any
     * other field.
     */
    private String area;
    private String areaid;

    /**
     *   p   省区域 s  市区域
     */
    private String type;
}
