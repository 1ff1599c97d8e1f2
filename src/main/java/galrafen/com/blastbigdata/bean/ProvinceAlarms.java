/*
 * Holds per-area alarm figures as strings: total and untreated counts, area name and id, and a
 * type value, with plain accessors and a one-line toString.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class ProvinceAlarms implements Serializable {
	

	/**
	 * Fixed serialization version; changing it makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = -2240786754401108462L;
	private String alarmCount;
	private String area;
	private String areaid;
	/**
	 * Stored as text independently of alarmCount; nothing here enforces that the untreated count
	 * does not exceed the total.
	 */
	private String untreatedalarmCount;
	private String type;
	
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAlarmCount() {
		return alarmCount;
	}

	public void setAlarmCount(String alarmCount) {
		this.alarmCount = alarmCount;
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

	public String getUntreatedalarmCount() {
		return untreatedalarmCount;
	}

	public void setUntreatedalarmCount(String untreatedalarmCount) {
		this.untreatedalarmCount = untreatedalarmCount;
	}

	@Override
	public String toString() {
		return "ProvinceAlarms{" +
				"alarmCount='" + alarmCount + '\'' +
				", area='" + area + '\'' +
				", areaid='" + areaid + '\'' +
				", untreatedalarmCount='" + untreatedalarmCount + '\'' +
				'}';
	}
}
