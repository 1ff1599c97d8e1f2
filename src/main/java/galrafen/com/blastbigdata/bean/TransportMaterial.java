/*
 * Pairs a blasting material name with its amount, both strings, as one entry in a transport task's
 * item list; the accessors only store and return values.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class TransportMaterial implements Serializable {
    private static final long serialVersionUID = 9187256730754647714L;

    /**
     * amount is text, so a value like "50" needs parsing before it is used in totals.
     */
    private String amount;//数量
    private String blasting_material_name;//物品名称

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBlasting_material_name() {
        return blasting_material_name;
    }

    public void setBlasting_material_name(String blasting_material_name) {
        this.blasting_material_name = blasting_material_name;
    }

    @Override
    public String toString() {
        return "TransportMaterial{" +
                "amount='" + amount + '\'' +
                ", blasting_material_name='" + blasting_material_name + '\'' +
                '}';
    }
}
