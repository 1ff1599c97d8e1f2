/*
 * Holds two material amounts as strings, with plain accessors and a one-line toString; nothing
 * converts or checks the values.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class ProjectMaterial implements Serializable {
	

	/**
	 * Fixed serialization version; changing it breaks reading older serialized instances.
	 */
	private static final long serialVersionUID = -6452439311582819904L;
	private String lgAmount;
	private String zyAmount;
	
	public String getLgAmount() {
		return lgAmount;
	}
	public void setLgAmount(String lgAmount) {
		this.lgAmount = lgAmount;
	}
	public String getZyAmount() {
		return zyAmount;
	}
	public void setZyAmount(String zyAmount) {
		this.zyAmount = zyAmount;
	}
	@Override
	public String toString() {
		return "ProjectMaterial{" +
				"lgAmount='" + lgAmount + '\'' +
				", zyAmount='" + zyAmount + '\'' +
				'}';
	}
}
