/*
 * Serializable holder for one blasting material entry: its id, name, type and amount, all kept as
 * strings. It has plain getters and setters and a toString that prints every field. Fields start
 * as null, and nothing here parses or validates the amount text.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class BlastingMaterial implements Serializable{
    /**
     * 爆材id
     */
    private String blasting_material_id;
    /**
     * 爆材名字
     */
    private String blasting_material_name;
    /**
     * 爆材类型
     */
    private String blasting_material_type;
    /**
     *爆材额度
     */
    private String explosiveAmount;

    public String getBlasting_material_id() {
        return blasting_material_id;
    }

    public void setBlasting_material_id(String blasting_material_id) {
        this.blasting_material_id = blasting_material_id;
    }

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

    /**
     * Static accessor that returns the fixed stream version declared below.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Fixed version id, so serialized instances stay readable after class changes that Java
     * serialization treats as compatible.
     */
    private static final long serialVersionUID = 2837137273296062003L;

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. explosiveAmount='null'.
        return "BlastingMaterial{" +
                "blasting_material_id='" + blasting_material_id + '\'' +
                ", blasting_material_name='" + blasting_material_name + '\'' +
                ", blasting_material_type='" + blasting_material_type + '\'' +
                ", explosiveAmount='" + explosiveAmount + '\'' +
                '}';
    }
}
