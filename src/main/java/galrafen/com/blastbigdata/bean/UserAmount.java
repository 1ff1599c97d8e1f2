/*
 * Carries headcount totals: blasting staff, storehouse staff, safety officers, companies,
 * engineers at four levels and all engineers. Every total is a string that is set and read as
 * given, and toString prints each one quoted.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class UserAmount implements Serializable {
    /**
     * Java serialization checks this fixed identifier on reading, so changing it breaks instances
     * written earlier.
     */
    private static final long serialVersionUID = 2223687540804318907L;
    /**
     * Counts are strings, so a caller must parse them before arithmetic, and an unset count reads
     * as null rather than "0".
     */
    private String basblastingPersonSum;//爆破员人数(个)
    private String storehousePersonSum;//仓库人数(个)
    private String securityOfficerPsersonSum;//安全员人数(个)
    private String compnayCount;//公司数量(个)
    private String engineer1Sum;//一级工程师数量(个)
    private String engineer2Sum;//二级工程师数量(个)
    private String engineer3Sum;//三级工程师数量(个)
    private String engineer4Sum;//四级工程师数量(个)
    /**
     * engineerAllSum is its own field and is not derived from the four level fields. For example,
     * after setEngineer1Sum("2") and setEngineer2Sum("3"), getEngineerAllSum() still returns null
     * until it is set, and nothing checks that it equals their total.
     */
    private String engineerAllSum;//所有工程师人数(个)

    public String getBasblastingPersonSum() {
        return basblastingPersonSum;
    }

    public void setBasblastingPersonSum(String basblastingPersonSum) {
        this.basblastingPersonSum = basblastingPersonSum;
    }

    public String getCompnayCount() {
        return compnayCount;
    }

    public void setCompnayCount(String compnayCount) {
        this.compnayCount = compnayCount;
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

    public String getSecurityOfficerPsersonSum() {
        return securityOfficerPsersonSum;
    }

    public void setSecurityOfficerPsersonSum(String securityOfficerPsersonSum) {
        this.securityOfficerPsersonSum = securityOfficerPsersonSum;
    }

    public String getStorehousePersonSum() {
        return storehousePersonSum;
    }

    public void setStorehousePersonSum(String storehousePersonSum) {
        this.storehousePersonSum = storehousePersonSum;
    }

    @Override
    public String toString() {
        return "UserAmount{" +
                "basblastingPersonSum='" + basblastingPersonSum + '\'' +
                ", storehousePersonSum='" + storehousePersonSum + '\'' +
                ", securityOfficerPsersonSum='" + securityOfficerPsersonSum + '\'' +
                ", compnayCount='" + compnayCount + '\'' +
                ", engineer1Sum='" + engineer1Sum + '\'' +
                ", engineer2Sum='" + engineer2Sum + '\'' +
                ", engineer3Sum='" + engineer3Sum + '\'' +
                ", engineer4Sum='" + engineer4Sum + '\'' +
                ", engineerAllSum='" + engineerAllSum + '\'' +
                '}';
    }
}
