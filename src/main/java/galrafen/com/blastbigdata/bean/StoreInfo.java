/*
 * Describes one storehouse and its assessment: owning company, assessment status and document
 * number, evaluating organisation, detonator and explosive capacities, stock amounts, and the
 * storehouse's id, name, type and address. Every value is a string passed through plain accessors,
 * so numeric fields reach callers unparsed. It implements Serializable with a fixed
 * serialVersionUID, and toString lists the fields in its own order rather than the declaration
 * order.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class StoreInfo implements Serializable {
    /**
     * Java serialization compares this value when reading an object back, and data written under a
     * different value fails with InvalidClassException, so keep it unless that break is intended.
     */
    private static final long serialVersionUID = 5217096772628172595L;
    private String company_id;//企业ID
    private String status;//考核结果状态
    private String assessmentfilenumber;//考核文号
    private String company_name;//企业名称
    /**
     * Capacities and stock amounts are separate strings, and nothing here checks an amount against
     * its capacity; for example, detonatorAmount "120" with detonator_capacity "100" is stored as
     * given.
     */
    private String detonator_capacity;//雷管容量
    private String detonatorAmount;//库存雷管数量
    private String dyanmiteAmount;//库存炸药数量
    /**
     * The two assessment times start as the empty string, so on a fresh object getStart_time() and
     * getEnd_time() return "" while every other getter, such as getStorehouse_id(), returns null;
     * calling a setter with null still replaces the "".
     */
    private String start_time="";//考核起始时间
    private String end_time="";//考核结束时间
    private String evaluationcorporation;//评价机构
    private String explosive_capacity;//炸药容量
    private String storehouse_id;//仓库ID
    private String storehouse_name;//仓库名称
    private String storehouse_type;//仓库类型
    private String storehouse_add;//仓库地址

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAssessmentfilenumber() {
        return assessmentfilenumber;
    }

    public void setAssessmentfilenumber(String assessmentfilenumber) {
        this.assessmentfilenumber = assessmentfilenumber;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDetonator_capacity() {
        return detonator_capacity;
    }

    public void setDetonator_capacity(String detonator_capacity) {
        this.detonator_capacity = detonator_capacity;
    }

    public String getDetonatorAmount() {
        return detonatorAmount;
    }

    public void setDetonatorAmount(String detonatorAmount) {
        this.detonatorAmount = detonatorAmount;
    }

    public String getDyanmiteAmount() {
        return dyanmiteAmount;
    }

    public void setDyanmiteAmount(String dyanmiteAmount) {
        this.dyanmiteAmount = dyanmiteAmount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEvaluationcorporation() {
        return evaluationcorporation;
    }

    public void setEvaluationcorporation(String evaluationcorporation) {
        this.evaluationcorporation = evaluationcorporation;
    }

    public String getExplosive_capacity() {
        return explosive_capacity;
    }

    public void setExplosive_capacity(String explosive_capacity) {
        this.explosive_capacity = explosive_capacity;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStorehouse_add() {
        return storehouse_add;
    }

    public void setStorehouse_add(String storehouse_add) {
        this.storehouse_add = storehouse_add;
    }

    public String getStorehouse_id() {
        return storehouse_id;
    }

    public void setStorehouse_id(String storehouse_id) {
        this.storehouse_id = storehouse_id;
    }

    public String getStorehouse_name() {
        return storehouse_name;
    }

    public void setStorehouse_name(String storehouse_name) {
        this.storehouse_name = storehouse_name;
    }

    public String getStorehouse_type() {
        return storehouse_type;
    }

    public void setStorehouse_type(String storehouse_type) {
        this.storehouse_type = storehouse_type;
    }

    @Override
    public String toString() {
        // Each field appears as name='value', and a null field prints as 'null' inside the quotes,
        // so it cannot be told apart from the text "null".
        return "StoreInfo{" +
                "assessmentfilenumber='" + assessmentfilenumber + '\'' +
                ", detonatorAmount='" + detonatorAmount + '\'' +
                ", detonator_capacity='" + detonator_capacity + '\'' +
                ", dyanmiteAmount='" + dyanmiteAmount + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", explosive_capacity='" + explosive_capacity + '\'' +
                ", storehouse_id='" + storehouse_id + '\'' +
                ", storehouse_name='" + storehouse_name + '\'' +
                ", storehouse_type='" + storehouse_type + '\'' +
                ", storehouse_add='" + storehouse_add + '\'' +
                ", company_name='" + company_name + '\'' +
                ", evaluationcorporation='" + evaluationcorporation + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
