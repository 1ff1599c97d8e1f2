/*
 * Holds one project record entry as strings: ids, creation time, recorder, user and unit names,
 * ten numbered record slots and one extra slot. Access is through plain getters and setters only.
 * The class defines no toString, so printing an instance shows the Object default of class name
 * and hash code, not the field values.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class ProjectMsg implements Serializable {
	
	

	/**
	 * Explicit version 1L keeps serialized instances compatible across edits that leave the field
	 * layout compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String gmt_create;
	private String projectRecord_id;
	private String project_id;
	/**
	 * The ten slots are independent fields declared in string order (record1, record10, record2
	 * and so on). Nothing iterates them, so a new slot needs its own field and accessor pair.
	 */
	private String record1;
	private String record10;
	private String record2;
	private String record3;
	private String record4;
	private String record5;
	private String record6;
	private String record7;
	private String record8;
	private String record9;
	private String recorder;
	private String unit_name;//所属单位
	private String user_name;
	/**
	 * otherrecord is a separate free slot alongside record1 to record10; its accessors come first
	 * in the class but work like the rest.
	 */
	private String otherrecord;
	
	
	
	public String getOtherrecord() {
		return otherrecord;
	}

	public void setOtherrecord(String otherrecord) {
		this.otherrecord = otherrecord;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getGmt_create() {
		return gmt_create;
	}

	public void setGmt_create(String gmt_create) {
		this.gmt_create = gmt_create;
	}

	public String getProjectRecord_id() {
		return projectRecord_id;
	}

	public void setProjectRecord_id(String projectRecord_id) {
		this.projectRecord_id = projectRecord_id;
	}

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getRecord1() {
		return record1;
	}

	public void setRecord1(String record1) {
		this.record1 = record1;
	}

	public String getRecord10() {
		return record10;
	}

	public void setRecord10(String record10) {
		this.record10 = record10;
	}

	public String getRecord2() {
		return record2;
	}

	public void setRecord2(String record2) {
		this.record2 = record2;
	}

	public String getRecord3() {
		return record3;
	}

	public void setRecord3(String record3) {
		this.record3 = record3;
	}

	public String getRecord4() {
		return record4;
	}

	public void setRecord4(String record4) {
		this.record4 = record4;
	}

	public String getRecord5() {
		return record5;
	}

	public void setRecord5(String record5) {
		this.record5 = record5;
	}

	public String getRecord6() {
		return record6;
	}

	public void setRecord6(String record6) {
		this.record6 = record6;
	}

	public String getRecord7() {
		return record7;
	}

	public void setRecord7(String record7) {
		this.record7 = record7;
	}

	public String getRecord8() {
		return record8;
	}

	public void setRecord8(String record8) {
		this.record8 = record8;
	}

	public String getRecord9() {
		return record9;
	}

	public void setRecord9(String record9) {
		this.record9 = record9;
	}

	public String getRecorder() {
		return recorder;
	}

	public void setRecorder(String recorder) {
		this.recorder = recorder;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
