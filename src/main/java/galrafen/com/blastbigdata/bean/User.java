/*
 * Stores a user's profile: ids and names of the user and organisation, area and parent area names,
 * state, token, photo address, ID card number, user type, unit name, creation time and a version
 * code. Strings pass unchanged through plain accessors, and versionCode is the only non-string
 * field. toString prints most of the fields, with versionCode unquoted.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Java serialization checks this fixed identifier when reading a User back, so changing it
     * makes previously written instances unreadable.
     */
    private static final long serialVersionUID = -8252681240161663228L;

    /**
     * createTime is raw text; nothing here parses or orders it.
     */
    private String createTime; // 创建时间
    private String areaName; //巡检员所属区域名称
    private String fatherAreaName;//巡检员所属区域的上级区域的名称
    private String OrgID; // 公司ID
    private String OrgName; // 公司名称
    private String UserId; //用户Id
    private String UserName; //用户姓名
    private String UserState; //用户状态
    private String UserToken; //用户的token值
    private String fileUrl; // 照片地址
    private String userIdcard; // 用户身份证号
    private String userType; // 用户类型
    /**
     * versionCode is an Integer, so an unset value is null. Assigning getVersionCode() to an int,
     * or comparing it with an int using ==, unboxes it and throws NullPointerException when it is
     * null.
     */
    private Integer versionCode; // 版本号
    private String unitName; // 单位名称

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getFatherAreaName() {
        return fatherAreaName;
    }

    public void setFatherAreaName(String fatherAreaName) {
        this.fatherAreaName = fatherAreaName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getOrgID() {
        return OrgID;
    }

    public void setOrgID(String OrgID) {
        this.OrgID = OrgID;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String OrgName) {
        this.OrgName = OrgName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserIdcard() {
        return userIdcard;
    }

    public void setUserIdcard(String userIdcard) {
        this.userIdcard = userIdcard;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserState() {
        return UserState;
    }

    public void setUserState(String UserState) {
        this.UserState = UserState;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // versionCode is printed without quotes, so a null value shows as versionCode=null, while
        // null string fields show as 'null'.
        return "User{" +
                "createTime='" + createTime + '\'' +
                ", OrgID='" + OrgID + '\'' +
                ", OrgName='" + OrgName + '\'' +
                ", UserId='" + UserId + '\'' +
                ", UserName='" + UserName + '\'' +
                ", UserState='" + UserState + '\'' +
                ", UserToken='" + UserToken + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", userIdcard='" + userIdcard + '\'' +
                ", userType='" + userType + '\'' +
                ", versionCode=" + versionCode +
                ", unitName='" + unitName + '\'' +
                '}';
    }
}
