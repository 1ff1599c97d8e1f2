/*
 * Holds one project's detail record as plain strings plus two lists, one of PlanAndUseMaterial
 * entries and one of ProjectUser entries. Every field is read and written only through paired
 * getters and setters, with no checks, copying or conversion. Counts, percentage and times are
 * kept as text, so callers parse them before doing arithmetic or date work. Being Serializable, an
 * instance and its two ArrayList fields can go through an object stream as long as the list
 * element types are serializable too. The only derived output is toString, which joins the fields
 * into one line.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectDetail implements Serializable {
	
	
	/**
	 * Fixed serialization version: if it changes, data serialized with the old value fails to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -248843543972462551L;
	
	/**
	 * alarmCount and blastingTaskCount are text such as "3", so code that sums or compares them
	 * must parse first; a null or non-numeric value makes Integer.parseInt throw.
	 */
	private String alarmCount;
	private String blastingTaskCount;
	private String contractNO;
	/**
	 * end_time and start_time start as empty strings rather than null, so a fresh instance returns
	 * "" from their getters until a setter stores something else, null included.
	 */
	private String end_time = "";
	private String entrust_company;
	private String company_name;
	private String company_id;
	private String evaluation_company;
	private String management_company;
	/**
	 * Kept as a string exactly as set; nothing here checks a range or format, so "45" and "45%"
	 * are both accepted.
	 */
	private String percentage;
	/**
	 * Both lists start null until their setters run. Their getters hand back the stored list
	 * itself, so a caller that adds to it changes this object.
	 */
	private ArrayList<PlanAndUseMaterial> planAndActualList;
	private ArrayList<ProjectUser> projectPersonList;
	private String project_add;
	private String project_id;
	private String project_level;
	private String project_name;
	private String project_status;
	private String start_time = "";
	private String stationNames;
	private String storehouseName;
	private String evaluation_company_id;
	private String management_company_id;
	private String storehouse_id;
	
	

	public String getStorehouse_id() {
		return storehouse_id;
	}

	public void setStorehouse_id(String storehouse_id) {
		this.storehouse_id = storehouse_id;
	}

	public String getEvaluation_company_id() {
		return evaluation_company_id;
	}

	public void setEvaluation_company_id(String evaluation_company_id) {
		this.evaluation_company_id = evaluation_company_id;
	}

	public String getManagement_company_id() {
		return management_company_id;
	}

	public void setManagement_company_id(String management_company_id) {
		this.management_company_id = management_company_id;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getAlarmCount() {
		return alarmCount;
	}

	public void setAlarmCount(String alarmCount) {
		this.alarmCount = alarmCount;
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



	public String getEvaluation_company() {
		return evaluation_company;
	}

	public void setEvaluation_company(String evaluation_company) {
		this.evaluation_company = evaluation_company;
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

	
	/**
	 * May return null on an instance whose list was never set, so iterate only after a null check.
	 */
	public ArrayList<PlanAndUseMaterial> getPlanAndActualList() {
		return planAndActualList;
	}

	public void setPlanAndActualList(ArrayList<PlanAndUseMaterial> planAndActualList) {
		this.planAndActualList = planAndActualList;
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

	public String getProject_level() {
		return project_level;
	}

	public void setProject_level(String project_level) {
		this.project_level = project_level;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getProject_status() {
		return project_status;
	}

	public void setProject_status(String project_status) {
		this.project_status = project_status;
	}

	public ArrayList<ProjectUser> getProjectPersonList() {
		return projectPersonList;
	}

	public void setProjectPersonList(ArrayList<ProjectUser> projectPersonList) {
		this.projectPersonList = projectPersonList;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getStationNames() {
		return stationNames;
	}

	public void setStationNames(String stationNames) {
		this.stationNames = stationNames;
	}

	public String getStorehouseName() {
		return storehouseName;
	}

	public void setStorehouseName(String storehouseName) {
		this.storehouseName = storehouseName;
	}

	@Override
	public String toString() {
		// String concatenation prints a null field as the word null inside the quotes, for example
		// project_id='null'. The lists print through ArrayList.toString, as bracketed element
		// strings or as null when unset.
		return "ProjectDetail{" +
				"alarmCount='" + alarmCount + '\'' +
				", blastingTaskCount='" + blastingTaskCount + '\'' +
				", contractNO='" + contractNO + '\'' +
				", end_time='" + end_time + '\'' +
				", entrust_company='" + entrust_company + '\'' +
				", company_name='" + company_name + '\'' +
				", evaluation_company='" + evaluation_company + '\'' +
				", management_company='" + management_company + '\'' +
				", percentage='" + percentage + '\'' +
				", planAndActualList=" + planAndActualList +
				", projectPersonList=" + projectPersonList +
				", project_add='" + project_add + '\'' +
				", project_id='" + project_id + '\'' +
				", project_level='" + project_level + '\'' +
				", project_name='" + project_name + '\'' +
				", project_status='" + project_status + '\'' +
				", start_time='" + start_time + '\'' +
				", stationNames='" + stationNames + '\'' +
				", storehouseName='" + storehouseName + '\'' +
				'}';
	}
}
