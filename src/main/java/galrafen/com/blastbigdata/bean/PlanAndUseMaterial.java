/*
 * Serializable pairing of a material's name and type with a planned amount and a used amount, all
 * kept as strings. It has getters, setters and a toString. It carries no id, and nothing here
 * compares or totals the two amounts.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

/**
 * 类说明：计划与使用的订单中数据
 */

public class PlanAndUseMaterial implements Serializable {
    /**
     * Explicit stream version id, so serialized copies stay readable across compatible field
     * changes.
     */
    private static final long serialVersionUID = 8080646993936316444L;
    /**
     * 爆材名字
     */
    private String blasting_material_name;
    /**
     * 爆材类型
     */
    private String blasting_material_type;
    /**
     * 爆材额度
     */
    private String explosiveAmount;
    /**
     * 用量
     */
    private String userAmount;

    public String getBlasting_material_name() {
        return blasting_material_name;
    }

    public void setBlasting_material_name(String blasting_material_name) {
        this.blasting_material_name = blasting_material_name;
    }

    public String getBlasting_material_type() {
        return blasting_material_type;
    }

    public void setBlasting_material_type(String blasting_material_type) {
        this.blasting_material_type = blasting_material_type;
    }

    public String getExplosiveAmount() {
        return explosiveAmount;
    }

    public void setExplosiveAmount(String explosiveAmount) {
        this.explosiveAmount = explosiveAmount;
    }

    public String getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(String userAmount) {
        this.userAmount = userAmount;
    }

    @Override
    public String toString() {
        // Prints all four fields. A field that was never set shows as null, e.g.
        // userAmount='null'.
        return "PlanAndUseMaterial{" +
                "blasting_material_name='" + blasting_material_name + '\'' +
                ", blasting_material_type='" + blasting_material_type + '\'' +
                ", explosiveAmount='" + explosiveAmount + '\'' +
                ", userAmount='" + userAmount + '\'' +
                '}';
    }
}
