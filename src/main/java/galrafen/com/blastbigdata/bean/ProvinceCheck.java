/*
 * Holds per-area check figures as strings: area name and id plus four counts grouped under p and s
 * prefixes, each split into checked and unchecked. Access is through plain accessors and a short
 * toString. Nothing relates the checked and unchecked counts to each other.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class ProvinceCheck implements Serializable {
	
	
	/**
	 * Fixed serialization version; changing it makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = -8867393812523168366L;
	
	private String area;
	private String areaid;
	private String pCheckNum;
	private String pUncheckNum;
	private String sCheckNum;
	private String sUncheckNum;
	
	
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
	
	/**
	 * Accessor names keep the fields' lowercase first letter (getpCheckNum, setsUncheckNum and so
	 * on). Renaming them changes the property names that accessor-based tools derive.
	 */
	public String getpCheckNum() {
		return pCheckNum;
	}
	public void setpCheckNum(String pCheckNum) {
		this.pCheckNum = pCheckNum;
	}
	public String getpUncheckNum() {
		return pUncheckNum;
	}
	public void setpUncheckNum(String pUncheckNum) {
		this.pUncheckNum = pUncheckNum;
	}
	public String getsCheckNum() {
		return sCheckNum;
	}
	public void setsCheckNum(String sCheckNum) {
		this.sCheckNum = sCheckNum;
	}
	public String getsUncheckNum() {
		return sUncheckNum;
	}
	public void setsUncheckNum(String sUncheckNum) {
		this.sUncheckNum = sUncheckNum;
	}
	

	@Override
	public String toString() {
		// Prints only area and areaid, so the four count fields are not shown in logs that use
		// this method.
		return "ProvinceCheck{" +
				"area='" + area + '\'' +
				", areaid='" + areaid + '\'' +
				'}';
	}
}
