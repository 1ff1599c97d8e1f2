/*
 * Holds a summary of one project as strings for listing or display, read and written through plain
 * getters and setters. end_time and gmt_create default to "" and the others to null. The class
 * also exposes its serialization version through a static getter and offers a one-line toString.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class ProjectInfo implements Serializable {
	

	/**
	 * Fixed serialization version; changing it makes previously serialized ProjectInfo data fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1969602197234088328L;
	private String company_name;
	private String blastingTaskCount;
	private String contractNO;
	/**
	 * end_time and gmt_create start as empty strings, so a fresh instance returns "" rather than
	 * null for them until a setter changes that.
	 */
	private String end_time = "";
	private String entrust_company;
	private String gmt_create = "";
	private String management_company;
	/**
	 * Stored as given; nothing here checks that percentage is numeric or within 0 to 100.
	 */
	private String percentage;
	private String project_add;
	private String project_id;
	private String project_name;
	private String stationNames;
	private String storehouseName;
	private String unit_name;
	
	

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getStationNames() {
		return stationNames;
	}

	public void setStationNames(String stationNames) {
		this.stationNames = stationNames;
	}

	public String getBlastingTaskCount() {
		return blastingTaskCount;
	}

	public void setBlastingTaskCount(String blastingTaskCount) {
		this.blastingTaskCount = blastingTaskCount;
	}

	public String getContractNO() {
		return contractNO;
	}

	public void setContractNO(String contractNO) {
		this.contractNO = contractNO;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getEntrust_company() {
		return entrust_company;
	}

	public void setEntrust_company(String entrust_company) {
		this.entrust_company = entrust_company;
	}

	public String getGmt_create() {
		return gmt_create;
	}

	public void setGmt_create(String gmt_create) {
		this.gmt_create = gmt_create;
	}

	public String getManagement_company() {
		return management_company;
	}

	public void setManagement_company(String management_company) {
		this.management_company = management_company;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getProject_add() {
		return project_add;
	}

	public void setProject_add(String project_add) {
		this.project_add = project_add;
	}

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	/**
	 * Static, so it is called on the class and always returns the constant declared above,
	 * whatever the instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getStorehouseName() {
		return storehouseName;
	}

	public void setStorehouseName(String storehouseName) {
		this.storehouseName = storehouseName;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	@Override
	public String toString() {
		// A null field prints as the word null inside the quotes, for example project_name='null'.
		// The empty-string defaults print as ''.
		return "ProjectInfo{" +
				"blastingTaskCount='" + blastingTaskCount + '\'' +
				", contractNO='" + contractNO + '\'' +
				", end_time='" + end_time + '\'' +
				", entrust_company='" + entrust_company + '\'' +
				", gmt_create='" + gmt_create + '\'' +
				", management_company='" + management_company + '\'' +
				", percentage='" + percentage + '\'' +
				", project_add='" + project_add + '\'' +
				", project_id='" + project_id + '\'' +
				", project_name='" + project_name + '\'' +
				", storehouseName='" + storehouseName + '\'' +
				", unit_name='" + unit_name + '\'' +
				", stationNames='" + stationNames + '\'' +
				'}';
	}
}
