/*
 * Holds one project record for examination: many descriptive strings plus a list of
 * BlastingMaterial entries. Each field is read and written through a plain getter and setter with
 * no validation or conversion. Ids, coordinates, timestamps, flags and amounts are all kept as
 * text, so parsing is left to callers. Three fields start non-null: management_company and
 * supervision as "", and the material list as an empty ArrayList. The rest start null. toString
 * gives a one-line dump of every field.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectExamine implements Serializable {
	
	
	/**
	 * Declares no serialVersionUID, so the serialization runtime derives one from the class
	 * structure. Adding, removing or retyping a field changes that value and stops older
	 * serialized data from loading.
	 */
	private String blaster;
	private String company_id;
	private String company_name;
	private String contractNO;
	private String create_id;
	private String design_company;
	private String engineer;
	private String entrust_company;
	private String evaluation_company;
	/**
	 * gmt_modify, like gmt_create and the start and end times, is stored as the text it was given;
	 * nothing here parses or orders these values.
	 */
	private String gmt_modify;
	/**
	 * is_delete is a string flag; any comparison against it must be a string comparison such as
	 * equals, not a boolean test.
	 */
	private String is_delete;
	private String keeper;
	/**
	 * The coordinates are strings, so map or distance code must parse location_x and location_y
	 * first. A null or empty value makes Double.parseDouble throw.
	 */
	private String location_x;
	private String location_y;
	/**
	 * management_company and supervision default to "" instead of null, so their getters return an
	 * empty string on a fresh instance until a setter stores another value.
	 */
	private String management_company = "";
	private String permission_id;
	private String project_add;
	private String project_id;
	private String project_level;
	private String project_manager;
	private String project_name;
	private String project_state;
	private String project_type;
	private String safer;
	private String supervision = "";
	private String security_person;
	private String gmt_create;
	private String start_time;
	private String end_time;
	private String status;
	private String storehouseNames;
	private String technical_director;
	private String unit_id;
	private String dAmount;
	/**
	 * dAmount and eAmount are stored as text with no unit or number check.
	 */
	private String eAmount;
	/**
	 * Starts as an empty list, so a fresh instance never returns null here and can be iterated
	 * straight away. A null passed to the setter replaces this list.
	 */
	private ArrayList<BlastingMaterial> blastingMaterialList = new ArrayList<BlastingMaterial>();
	

	public String getBlaster() {
		return blaster;
	}

	public void setBlaster(String blaster) {
		this.blaster = blaster;
	}
	

	/**
	 * Returns the live list, not a copy; adding or removing entries through it changes this
	 * object's materials.
	 */
	public ArrayList<BlastingMaterial> getBlastingMaterialList() {
		return blastingMaterialList;
	}

	/**
	 * Swaps in the caller's list reference as-is, so later changes the caller makes to that list
	 * show up here too.
	 */
	public void setBlastingMaterialList(
			ArrayList<BlastingMaterial> blastingMaterialList) {
		this.blastingMaterialList = blastingMaterialList;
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

	public String getContractNO() {
		return contractNO;
	}

	public void setContractNO(String contractNO) {
		this.contractNO = contractNO;
	}

	public String getCreate_id() {
		return create_id;
	}

	public void setCreate_id(String create_id) {
		this.create_id = create_id;
	}

	public String getDesign_company() {
		return design_company;
	}

	public void setDesign_company(String design_company) {
		this.design_company = design_company;
	}

	public String getEngineer() {
		return engineer;
	}

	public void setEngineer(String engineer) {
		this.engineer = engineer;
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

	public String getGmt_modify() {
		return gmt_modify;
	}

	public void setGmt_modify(String gmt_modify) {
		this.gmt_modify = gmt_modify;
	}

	public String getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(String is_delete) {
		this.is_delete = is_delete;
	}

	public String getKeeper() {
		return keeper;
	}

	public void setKeeper(String keeper) {
		this.keeper = keeper;
	}

	public String getLocation_x() {
		return location_x;
	}

	public void setLocation_x(String location_x) {
		this.location_x = location_x;
	}

	public String getLocation_y() {
		return location_y;
	}

	public void setLocation_y(String location_y) {
		this.location_y = location_y;
	}

	public String getManagement_company() {
		return management_company;
	}

	public void setManagement_company(String management_company) {
		this.management_company = management_company;
	}

	public String getPermission_id() {
		return permission_id;
	}

	public void setPermission_id(String permission_id) {
		this.permission_id = permission_id;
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

	public String getProject_manager() {
		return project_manager;
	}

	public void setProject_manager(String project_manager) {
		this.project_manager = project_manager;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getProject_state() {
		return project_state;
	}

	public void setProject_state(String project_state) {
		this.project_state = project_state;
	}

	public String getProject_type() {
		return project_type;
	}

	public void setProject_type(String project_type) {
		this.project_type = project_type;
	}

	public String getSafer() {
		return safer;
	}

	public void setSafer(String safer) {
		this.safer = safer;
	}

	public String getSecurity_person() {
		return security_person;
	}

	public void setSecurity_person(String security_person) {
		this.security_person = security_person;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStorehouseNames() {
		return storehouseNames;
	}

	public void setStorehouseNames(String storehouseNames) {
		this.storehouseNames = storehouseNames;
	}

	public String getTechnical_director() {
		return technical_director;
	}

	public void setTechnical_director(String technical_director) {
		this.technical_director = technical_director;
	}

	public String getUnit_id() {
		return unit_id;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public String getGmt_create() {
		return gmt_create;
	}

	public void setGmt_create(String gmt_create) {
		this.gmt_create = gmt_create;
	}

	/**
	 * The accessors keep the field's lowercase first letter (getdAmount, setdAmount, geteAmount,
	 * seteAmount). Renaming them changes the property name that accessor-based tools derive.
	 */
	public String getdAmount() {
		return dAmount;
	}

	public void setdAmount(String dAmount) {
		this.dAmount = dAmount;
	}

	public String geteAmount() {
		return eAmount;
	}

	public void seteAmount(String eAmount) {
		this.eAmount = eAmount;
	}

	public String getSupervision() {
		return supervision;
	}

	public void setSupervision(String supervision) {
		this.supervision = supervision;
	}

	@Override
	public String toString() {
		// Fields print mostly in declaration order, except that dAmount and eAmount come right
		// after blaster. The material list prints through ArrayList.toString, so a fresh instance
		// shows blastingMaterialList=[] and a null string field shows as 'null'.
		return "ProjectExamine{" +
				"blaster='" + blaster + '\'' +
				", dAmount='" + dAmount + '\'' +
				", eAmount='" + eAmount + '\'' +
				", company_id='" + company_id + '\'' +
				", company_name='" + company_name + '\'' +
				", contractNO='" + contractNO + '\'' +
				", create_id='" + create_id + '\'' +
				", design_company='" + design_company + '\'' +
				", engineer='" + engineer + '\'' +
				", entrust_company='" + entrust_company + '\'' +
				", evaluation_company='" + evaluation_company + '\'' +
				", gmt_modify='" + gmt_modify + '\'' +
				", is_delete='" + is_delete + '\'' +
				", keeper='" + keeper + '\'' +
				", location_x='" + location_x + '\'' +
				", location_y='" + location_y + '\'' +
				", management_company='" + management_company + '\'' +
				", permission_id='" + permission_id + '\'' +
				", project_add='" + project_add + '\'' +
				", project_id='" + project_id + '\'' +
				", project_level='" + project_level + '\'' +
				", project_manager='" + project_manager + '\'' +
				", project_name='" + project_name + '\'' +
				", project_state='" + project_state + '\'' +
				", project_type='" + project_type + '\'' +
				", safer='" + safer + '\'' +
				", supervision='" + supervision + '\'' +
				", security_person='" + security_person + '\'' +
				", gmt_create='" + gmt_create + '\'' +
				", start_time='" + start_time + '\'' +
				", end_time='" + end_time + '\'' +
				", status='" + status + '\'' +
				", storehouseNames='" + storehouseNames + '\'' +
				", technical_director='" + technical_director + '\'' +
				", unit_id='" + unit_id + '\'' +
				", blastingMaterialList=" + blastingMaterialList +
				'}';
	}
}
