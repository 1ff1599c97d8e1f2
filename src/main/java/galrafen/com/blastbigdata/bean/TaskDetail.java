/*
 * Gathers the full record of one blasting task: ids, state and message count, times, project name
 * and address, hole count, the names of the people involved, the storehouse name, and three lists
 * of BlastingMaterial for planned, used and returned items. Scalar values are strings with plain
 * accessors, and each list starts empty and is handed out and replaced by reference. toString
 * prints the scalars quoted and the lists through ArrayList's own toString, which calls toString
 * on each element.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because this class implements Serializable, writing an instance also writes its lists and
 * blastingtaskRemark. Their element and field types must therefore be serializable themselves, or
 * ObjectOutputStream throws NotSerializableException; a null field is written as null without that
 * check.
 */
public class TaskDetail implements Serializable {
    private static final long serialVersionUID = 8916467663250429662L;

    private String alarmCount;//任务标识的消息条数
    private String blastingMemberName;//爆破员姓名
    private String blasting_task_id;//爆破任务id
    private String blasting_task_state;//爆破任务状态
    /**
     * Both time fields default to "", so a fresh TaskDetail returns "" from getBlasting_time() and
     * getGmt_start() but null from the other string getters.
     */
    private String blasting_time="";//爆破时间
    private String engineerName;//工程师名字
    private String gmt_start="";//任务开始时间
    /**
     * The hole count is text; for example, "12" must be parsed by the caller before any
     * arithmetic.
     */
    private String hole_amount;//炮孔个数
    private String jianliEngineerName;//监理工程师的名字
    /**
     * Each list is created empty so that a fresh object's list getters return a usable list. If a
     * caller passes null to a list setter, that no longer holds, and a later call such as size()
     * on the getter's result throws NullPointerException.
     */
    private ArrayList<BlastingMaterial> planBlastingMaterialList=new ArrayList<>();//计划爆破物品数据
    private String project_add;//项目地址
    private String project_name;//项目名称
    private ArrayList<BlastingMaterial> returnWarehouseList=new ArrayList<>();//退回爆破物品数据
    private String securityOfficerName;//安全员名字
    private String storehouseManagerName;//仓库管理员名字
    private String storehouse_name;//仓库名字
    private ArrayList<BlastingMaterial> usageAmountList=new ArrayList<>();//使用爆破物品数据
    private String otherblastingMemberName;//其他工作人员

    private BlastingtaskRemarkBean blastingtaskRemark;//爆破任务备注

    public String getOtherblastingMemberName() {
        return otherblastingMemberName;
    }

    public void setOtherblastingMemberName(String otherblastingMemberName) {
        this.otherblastingMemberName = otherblastingMemberName;
    }

    public String getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(String alarmCount) {
        this.alarmCount = alarmCount;
    }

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

    public String getBlasting_time() {
        return blasting_time;
    }

    public void setBlasting_time(String blasting_time) {
        this.blasting_time = blasting_time;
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

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this object;
     * copy it first if the bean must stay unchanged.
     */
    public ArrayList<BlastingMaterial> getPlanBlastingMaterialList() {
        return planBlastingMaterialList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through this object.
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
        return "TaskDetail{" +
                "alarmCount='" + alarmCount + '\'' +
                ", blastingMemberName='" + blastingMemberName + '\'' +
                ", blasting_task_id='" + blasting_task_id + '\'' +
                ", blasting_task_state='" + blasting_task_state + '\'' +
                ", blasting_time='" + blasting_time + '\'' +
                ", engineerName='" + engineerName + '\'' +
                ", gmt_start='" + gmt_start + '\'' +
                ", hole_amount='" + hole_amount + '\'' +
                ", jianliEngineerName='" + jianliEngineerName + '\'' +
                ", planBlastingMaterialList=" + planBlastingMaterialList +
                ", project_add='" + project_add + '\'' +
                ", project_name='" + project_name + '\'' +
                ", returnWarehouseList=" + returnWarehouseList +
                ", securityOfficerName='" + securityOfficerName + '\'' +
                ", storehouseManagerName='" + storehouseManagerName + '\'' +
                ", storehouse_name='" + storehouse_name + '\'' +
                ", usageAmountList=" + usageAmountList +
                '}';
    }
}
