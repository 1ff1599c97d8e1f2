/*
 * Serializable record of one blasting task. It holds string fields for the task, its people, the
 * project and the storehouse, plus three lists of BlastingMaterial entries and one
 * BlastingtaskRemarkBean. Every member is a plain field with a getter and setter, and nothing is
 * computed or validated. The lists start empty rather than null. The accessors hand out and store
 * the list objects themselves, so a caller that adds to a returned list changes this task.
 * toString joins the fields and renders each list through BlastingMaterial.toString.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类说明：施工
 */

public class BlastingTaskInfo implements Serializable {

    /**
     * Explicit stream version, so stored or passed instances keep deserializing across compatible
     * changes to the field set.
     */
    private static final long serialVersionUID = -5620432392046084988L;

    private String blasting_task_id;
    private String blastingMemberName;
    private String otherblastingMemberName;
    public String getOtherblastingMemberName() {
        return otherblastingMemberName;
    }

    public void setOtherblastingMemberName(String otherblastingMemberName) {
        this.otherblastingMemberName = otherblastingMemberName;
    }

    /**
     * Returns null until setBlastingtaskRemark is called, because the field has no initializer.
     */
    public BlastingtaskRemarkBean getBlastingtaskRemark() {
        return blastingtaskRemark;
    }

    public void setBlastingtaskRemark(BlastingtaskRemarkBean blastingtaskRemark) {
        this.blastingtaskRemark = blastingtaskRemark;
    }

    /**
     * Declared after its accessors, which makes no difference in Java. Among the instance fields
     * it is the only one that is neither a string nor a list.
     */
    private BlastingtaskRemarkBean blastingtaskRemark;
    /**
     * State, start time and hole count are all kept as raw strings with no parsing here. A caller
     * that needs a number or a date converts the text itself.
     */
    private String blasting_task_state;
    private String engineerName;
    private String gmt_start;
    private String hole_amount;
    private String jianliEngineerName;
    private String project_add;
    private String project_name;
    private String securityOfficerName;
    private String storehouseManagerName;
    private String storehouse_name;
    /**
     * Starts as an empty list, so a task built field by field without calling this setter still
     * returns a non-null list to iterate.
     */
    private ArrayList<BlastingMaterial> planBlastingMaterialList = new ArrayList<>();//原计划来自多少个仓库

    private ArrayList<BlastingMaterial> returnWarehouseList = new ArrayList<>();
    private ArrayList<BlastingMaterial> usageAmountList = new ArrayList<>();


    public String getBlasting_task_id() {
        return blasting_task_id;
    }
    public void setBlasting_task_id(String blasting_task_id) {
        this.blasting_task_id = blasting_task_id;
    }

    public String getBlasting_task_state() {
        return blasting_task_state;
    }

    public void setBlasting_task_state(String blasting_task_state) {
        this.blasting_task_state = blasting_task_state;
    }

    public String getBlastingMemberName() {
        return blastingMemberName;
    }

    public void setBlastingMemberName(String blastingMemberName) {
        this.blastingMemberName = blastingMemberName;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }

    public String getGmt_start() {
        return gmt_start;
    }

    public void setGmt_start(String gmt_start) {
        this.gmt_start = gmt_start;
    }

    public String getHole_amount() {
        return hole_amount;
    }

    public void setHole_amount(String hole_amount) {
        this.hole_amount = hole_amount;
    }

    public String getJianliEngineerName() {
        return jianliEngineerName;
    }

    public void setJianliEngineerName(String jianliEngineerName) {
        this.jianliEngineerName = jianliEngineerName;
    }

    public ArrayList<BlastingMaterial> getPlanBlastingMaterialList() {
        return planBlastingMaterialList;
    }

    /**
     * Stores the given reference as-is. Passing null replaces the empty default, and later
     * getPlanBlastingMaterialList calls then return null.
     */
    public void setPlanBlastingMaterialList(ArrayList<BlastingMaterial> planBlastingMaterialList) {
        this.planBlastingMaterialList = planBlastingMaterialList;
    }

    public String getProject_add() {
        return project_add;
    }

    public void setProject_add(String project_add) {
        this.project_add = project_add;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    /**
     * Returns the live list, not a copy: adding to the result adds to this task's return list.
     */
    public ArrayList<BlastingMaterial> getReturnWarehouseList() {
        return returnWarehouseList;
    }

    public void setReturnWarehouseList(ArrayList<BlastingMaterial> returnWarehouseList) {
        this.returnWarehouseList = returnWarehouseList;
    }

    public String getSecurityOfficerName() {
        return securityOfficerName;
    }

    public void setSecurityOfficerName(String securityOfficerName) {
        this.securityOfficerName = securityOfficerName;
    }

    public String getStorehouse_name() {
        return storehouse_name;
    }

    public void setStorehouse_name(String storehouse_name) {
        this.storehouse_name = storehouse_name;
    }

    public String getStorehouseManagerName() {
        return storehouseManagerName;
    }

    public void setStorehouseManagerName(String storehouseManagerName) {
        this.storehouseManagerName = storehouseManagerName;
    }

    public ArrayList<BlastingMaterial> getUsageAmountList() {
        return usageAmountList;
    }

    public void setUsageAmountList(ArrayList<BlastingMaterial> usageAmountList) {
        this.usageAmountList = usageAmountList;
    }

    @Override
    public String toString() {
        // String concatenation turns null string fields into the text null, and each list prints
        // as [..] via ArrayList.toString. For example, an empty usage list shows as
        // usageAmountList=[].
        return "BlastingTaskInfo{" +
                "blasting_task_id='" + blasting_task_id + '\'' +
                ", blastingMemberName='" + blastingMemberName + '\'' +
                ", otherblastingMemberName='" + otherblastingMemberName + '\'' +
                ", blasting_task_state='" + blasting_task_state + '\'' +
                ", engineerName='" + engineerName + '\'' +
                ", gmt_start='" + gmt_start + '\'' +
                ", hole_amount='" + hole_amount + '\'' +
                ", jianliEngineerName='" + jianliEngineerName + '\'' +
                ", project_add='" + project_add + '\'' +
                ", project_name='" + project_name + '\'' +
                ", securityOfficerName='" + securityOfficerName + '\'' +
                ", storehouseManagerName='" + storehouseManagerName + '\'' +
                ", storehouse_name='" + storehouse_name + '\'' +
                ", planBlastingMaterialList=" + planBlastingMaterialList +
                ", returnWarehouseList=" + returnWarehouseList +
                ", usageAmountList=" + usageAmountList +
                '}';
    }
}
