/*
 * Holds one person's record as plain mutable fields: company name, role type, skill level, end
 * time, status, ID card number, name, phone number and work permit number. Each setter stores its
 * argument as given and each getter returns it, with no checks or conversion, so the object keeps
 * no rule beyond its own fields. Unlike the other beans in this package, it does not implement
 * Serializable and has no toString.
 */
package galrafen.com.blastbigdata.bean;

public class People {
    private String company_name;
    /**
     * roleType is an int. An unset value therefore reads as 0 and looks the same as a real 0 from
     * the source.
     */
    private int roleType;
    private String skill_level;
    /**
     * end_time is kept as raw text and starts as null; nothing here parses it, so its format is
     * whatever the caller sets.
     */
    private String end_time;
    private String userStatus;
    private String user_idcard;
    private String user_name;
    private String user_phonenumber;
    private String workpermitNO;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phonenumber() {
        return user_phonenumber;
    }

    public void setUser_phonenumber(String user_phonenumber) {
        this.user_phonenumber = user_phonenumber;
    }

    public String getWorkpermitNO() {
        return workpermitNO;
    }

    public void setWorkpermitNO(String workpermitNO) {
        this.workpermitNO = workpermitNO;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getSkill_level() {
        return skill_level;
    }

    public void setSkill_level(String skill_level) {
        this.skill_level = skill_level;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUser_idcard() {
        return user_idcard;
    }

    public void setUser_idcard(String user_idcard) {
        this.user_idcard = user_idcard;
    }
}
