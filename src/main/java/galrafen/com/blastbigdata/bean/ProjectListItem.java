/*
 * Holds one row of a project list: id, name, contract number, counts, a schedule value, a has-task
 * flag and engineers, all as strings. Access is through plain getters and setters with no checks.
 * The engineers field is declared after the accessors; Java allows that, and it behaves like the
 * other fields.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class ProjectListItem implements Serializable {
	
	
	
	private static final long serialVersionUID = 5554566780702605652L;
	
	private String alarmCount;
	private String blastingTaskCount;
	private String contractNO;
	/**
	 * The has-task flag is text, not a boolean, so callers compare it as a string.
	 */
	private String isHaveblastingTask;
	private String projectId;
	private String projectName;
	/**
	 * Kept as a raw string, so any progress arithmetic needs parsing first.
	 */
	private String schedule;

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

	public String getEngineers() {
		return engineers;
	}

	public void setEngineers(String engineers) {
		this.engineers = engineers;
	}

	public String getIsHaveblastingTask() {
		return isHaveblastingTask;
	}

	public void setIsHaveblastingTask(String isHaveblastingTask) {
		this.isHaveblastingTask = isHaveblastingTask;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	/**
	 * Declared here but used by getEngineers and setEngineers above. A field's position in the
	 * class body does not affect those methods.
	 */
	private String engineers;

	@Override
	public String toString() {
		// Null fields print as 'null' inside quotes; engineers comes last even though its
		// accessors appear earlier.
		return "ProjectListItem{" +
				"alarmCount='" + alarmCount + '\'' +
				", blastingTaskCount='" + blastingTaskCount + '\'' +
				", contractNO='" + contractNO + '\'' +
				", isHaveblastingTask='" + isHaveblastingTask + '\'' +
				", projectId='" + projectId + '\'' +
				", projectName='" + projectName + '\'' +
				", schedule='" + schedule + '\'' +
				", engineers='" + engineers + '\'' +
				'}';
	}
	
}
