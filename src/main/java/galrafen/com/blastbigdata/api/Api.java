/*
 * Builds and sends every server request in the app. Each method fills a RequestParams with form
 * fields and posts it through HttpHelper to a path under the base URL. The caller's handler then
 * receives the asynchronous response. Apart from login, sending a reset code and resetting the
 * password, every call adds the logged-in user's id and token from BaseApplication.currentUser, so
 * that field must be set first. Some write calls also add device location through LocationParams.
 * getErrorMessage turns a numeric status from a response into a Chinese message for display.
 */
package galrafen.com.blastbigdata.api;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.JsonHttpResponseHandler;

import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.utils.DesCipher;
import galrafen.com.blastbigdata.utils.LocationParams;
import galrafen.com.blastbigdata.utils.StringCodec;

public class Api {

    /**
     * The password passes through DesCipher.encrypt and then StringCodec.encode, while the phone
     * number goes out as given. No token is added because the user has none until this call
     * succeeds.
     */
    public static void mobileLogin(String userPhonenumber, String password, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userPhonenumber", userPhonenumber);
        params.put("password", StringCodec.encode(DesCipher.encrypt(password)));
        HttpHelper.post("/v1/MobileLogin.app", params, responseHandler);
    }

    /**
     * Asks the server to send a code for a password reset; resetPassword later sends that code
     * together with the new password.
     */
    public static void sendResetCode(String userPhonenumber, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userPhonenumber", userPhonenumber);
        HttpHelper.post("/v1/SendCodeForNewPsw.app", params, responseHandler);
    }

    /**
     * Unlike mobileLogin, the new password is sent as given, without DesCipher or StringCodec.
     */
    public static void resetPassword(String userPhonenumber, String securityCode, String newPwd, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userPhonenumber", userPhonenumber);
        params.put("securityCode", securityCode);
        params.put("newPwd", newPwd);
        HttpHelper.post("/v1/MobileNewPwd.app", params, responseHandler);
    }

    /**
     * The field names here are blasting_task_id and project_id, unlike the camelCase names used in
     * most other calls; the server receives each name exactly as written.
     */
    public static void getProjectAndTaskDetails(String projectId, String blastingTaskId, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        // currentUser is read directly, so a null user throws NullPointerException here before any
        // request is sent; the same holds for every call below that adds userID.
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("blasting_task_id", blastingTaskId);
        params.put("project_id", projectId);
        HttpHelper.post("/v1/police/GetProjectAndTaskDetailsList.app", params, responseHandler);
    }

    public static void getTransportTaskDetail(String blastingTaskId, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("blastingTaskId", blastingTaskId);
        HttpHelper.post("/v1/police/GetTransportTaskDetial.app", params, responseHandler);
    }

    public static void getAlarmDetailsById(String alarmId, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("alarmId", alarmId);
        HttpHelper.post("/v1/alarm/GetAlarmDetailsById.app", params, responseHandler);
    }

    /**
     * Sends only the user's id and token, so the list is not filtered; getCompaniesByArea posts to
     * the same path with an areaId added.
     */
    public static void getCompaniesForSelect(ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        HttpHelper.post("/v1/inspection/GetCompanysForSelect.app", params, responseHandler);

    }

    //用于巡检，单位或公司为空时不作为筛选条件
    public static void getStorehousesForSelect(String area_id, String company_id, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        // TextUtils.isEmpty is true for both null and "", so either value leaves the field out
        // entirely instead of sending it empty.
        if (!TextUtils.isEmpty(company_id)) {
            params.put("companyId", company_id);
        }
        if (!TextUtils.isEmpty(area_id)) {
            params.put("areaId", area_id);
        }
        HttpHelper.post("/v1/inspection/GetStorehousesForSelect.app", params, responseHandler);
    }


    /**
     * Posts to the same path as getCompaniesForSelect; areaId is always added here, even when it
     * is null or empty.
     */
    public static void getCompaniesByArea(String area_id, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("areaId", area_id);
        HttpHelper.post("/v1/inspection/GetCompanysForSelect.app", params, responseHandler);
    }

    /**
     * Filters the same way as getStorehousesForSelect: companyId and areaId are sent only when
     * non-empty.
     */
    public static void getProjectsForSelect(String area_id, String company_id, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        BaseApplication.currentUser.getUserType();
        if (!TextUtils.isEmpty(company_id)) {
            params.put("companyId", company_id);
        }
        if (!TextUtils.isEmpty(area_id)) {
            params.put("areaId", area_id);
        }
        HttpHelper.post("/v1/inspection/GetProjectsForSelect.app", params, responseHandler);
    }

    /**
     * The nine int values go out as fields record1 to record9 and the free text as otherrecord,
     * together with storehouse_id.
     */
    public static void insertStorehouseRecord(String storehouse_id, int record1, int record2, int record3,
                                              int record4, int record5, int record6, int record7,
                                              int record8, int record9, String other_record, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("storehouse_id", storehouse_id);
        params.put("record1", record1);
        params.put("record2", record2);
        params.put("record3", record3);

        params.put("record4", record4);
        params.put("record5", record5);
        params.put("record6", record6);
        params.put("record7", record7);
        params.put("record8", record8);
        params.put("record9", record9);
        params.put("otherrecord", other_record);
        HttpHelper.post("/v1/inspection/InsertStorehouseRecord.app", params, responseHandler);

    }

    /**
     * Sends record1 to record3 and record5 to record10, nine values in all, plus projectId and
     * otherrecord; no record4 field is sent.
     */
    public static void insertProjectRecord(String project_id, int record1, int record2, int record3, int record5,
                                           int record6, int record7, int record8, int record9, int record10,
                                           String other_record, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("projectId", project_id);
        params.put("record1", record1);
        params.put("record2", record2);
        params.put("record3", record3);

        params.put("record5", record5);
        params.put("record6", record6);
        params.put("record7", record7);
        params.put("record8", record8);
        params.put("record9", record9);
        params.put("record10", record10);
        params.put("otherrecord", other_record);
        HttpHelper.post("/v1/inspection/InsertProjectRecord.app", params, responseHandler);
    }

    /**
     * Unlike the select calls, areaId and companyId are always added here, with no empty check.
     */
    public static void getUserAmount(String area_id, String company_id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("areaId", area_id);
        params.put("companyId", company_id);
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        HttpHelper.post("/v1/user/UserAmount.app", params, responseHandler);
    }

    public static void getPolicestationList(JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        HttpHelper.post("/v1/policestation/PolicestationList.app", params, responseHandler);
    }

    /**
     * Sends status 0 with the caller's unit ids in unitIds; verifyProjectOnly posts to the same
     * path with status 2 and an empty unitIds.
     */
    public static void verifyProjectUnits(String unit_ids, String project_id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("unitIds", unit_ids);
        params.put("projectId", project_id);
        params.put("status", 0);
        // The location fields are added through LocationParams before the request is posted.
        LocationParams.putLocation(params);
        HttpHelper.post("/v1/review/VerifyProject.app", params, responseHandler);
    }

    /**
     * Same path as verifyProjectUnits, but sends status 2 and an empty unitIds string.
     */
    public static void verifyProjectOnly(String project_id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("unitIds", "");
        params.put("projectId", project_id);
        params.put("status", 2);
        LocationParams.putLocation(params);
        HttpHelper.post("/v1/review/VerifyProject.app", params, responseHandler);
    }

    /**
     * Sends status 0 with a single unitId; verifyStorehouseOnly uses the same path with status 2
     * and an empty unitId.
     */
    public static void verifyStorehouseUnit(String unit_id, String storehouse_id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("unitId", unit_id);
        params.put("status", 0);
        LocationParams.putLocation(params);
        params.put("storehouseId", storehouse_id);
        HttpHelper.post("/v1/review/VerifyStorehouse.app", params, responseHandler);

    }

    public static void verifyStorehouseOnly(String storehouse_id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("unitId", "");
        params.put("storehouseId", storehouse_id);
        params.put("status", 2);
        LocationParams.putLocation(params);
        HttpHelper.post("/v1/review/VerifyStorehouse.app", params, responseHandler);
    }

    /**
     * The status value comes from the caller as a string instead of being fixed in code as in the
     * project and storehouse calls.
     */
    public static void verifyCompany(String state_flag, String org_id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("status", state_flag);
        LocationParams.putLocation(params);
        params.put("orgId", org_id);
        HttpHelper.post("/v1/review/VerifyCompany.app", params, responseHandler);

    }

    public static void getCompanyInfo(String org_id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("orgId", org_id);
        HttpHelper.post("/v1/compnay/InfoCompany.app", params, responseHandler);
    }

    /**
     * Looks a storehouse up by name and project id rather than by a storehouse id.
     */
    public static void getStorehouseInfo(String storehouse_name, String project_id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("storehouseName", storehouse_name);
        params.put("projectId", project_id);
        HttpHelper.post("/v1/storehouse/InfoStorehouse.app", params, responseHandler);
    }

    /**
     * searchuserId identifies the user being looked up, separately from userID, which carries the
     * caller's own id for authentication.
     */
    public static void getUserInfo(String search_user_id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("searchuserId", search_user_id);
        HttpHelper.post("/v1/user/UserInfo.app", params, responseHandler);
    }

    public static void getProjectInfo(String project_id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("projectId", project_id);
        HttpHelper.post("/v1/project/ProjectInfo.app", params, responseHandler);
    }

    public static void getBlastingTaskInfo(String blastingTaskId, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("blastingTaskId", blastingTaskId);
        HttpHelper.post("/v1/project/BlastingTaskInfo.app", params, responseHandler);
    }


    //按检查时间段获取检查结果
    public static void getStorehouseInspectionDetails(String storehouseId, String startInspectTime, String endInspectTime, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("storehouseId", storehouseId);
        // Both time bounds are sent as the caller's strings without parsing, so their format is
        // set by the caller.
        params.put("startInspectTime", startInspectTime);
        params.put("endInspectTime", endInspectTime);
        HttpHelper.post("/v1/inspection/GetStorehouseInspectionDetails.app", params, responseHandler);
    }

    /**
     * Posts to the same path as getStorehouseInspectionDetails, but filters by year, month,
     * company_id and record instead of a time range. Here record is a String, while
     * getProjectInspectionRecords takes an int.
     */
    public static void getStorehouseInspectionRecords(String storehouseId, String company_id, String record, String year, String month, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("storehouseId", storehouseId);
        params.put("year", year);
        params.put("month", month);
        params.put("company_id", company_id);
        params.put("record", record);
        HttpHelper.post("/v1/inspection/GetStorehouseInspectionDetails.app", params, responseHandler);
    }

    /**
     * Project counterpart of getStorehouseInspectionDetails, keyed by projectId and the same two
     * time bounds.
     */
    public static void getProjectInspectionDetails(String project_id, String startInspectTime, String endInspectTime, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("projectId", project_id);
        params.put("startInspectTime", startInspectTime);
        params.put("endInspectTime", endInspectTime);
        HttpHelper.post("/v1/inspection/GetProjectInspectionDetails.app", params, responseHandler);
    }

    /**
     * Same path as getProjectInspectionDetails, filtered by year, month, company_id and record
     * instead of a time range.
     */
    public static void getProjectInspectionRecords(String project_id, String company_id, int record, String year, String month, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("projectId", project_id);
        params.put("year", year);
        params.put("month", month);
        params.put("company_id", company_id);
        params.put("record", record);
        HttpHelper.post("/v1/inspection/GetProjectInspectionDetails.app", params, responseHandler);
    }

    /**
     * Sends the handling note with the alarm id and the current device location.
     */
    public static void handleAlarm(String alarm_id, String handle_message, JsonHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userID", BaseApplication.currentUser.getUserId());
        params.put("strToken", BaseApplication.currentUser.getUserToken());
        params.put("alarmId", alarm_id);
        params.put("handleMessage", handle_message);
        LocationParams.putLocation(params);
        HttpHelper.post("/v1/police/HandleAlarm.app", params, responseHandler);
    }


    /**
     * Maps a server status code to a display message. Codes 1 to 21 and 99 each have their own
     * text; any other value, 0 included, falls to the default unknown-reason text. Example: 5
     * gives the wrong-password message, and 7 or 8 tell the user to log in again because the token
     * is missing or expired.
     */
    public static String getErrorMessage(int status) {
        String msg = "";
        switch (status) {
            case 1:
                msg = "该账号不存在";
                break;
            case 2:
                msg = "该账号已经被注销，无法登录";
                break;
            case 3:
                msg = "该账号未激活，无法登录";
                break;
            case 4:
                msg = "单位不存在";
                break;
            case 5:
                msg = "密码错误";
                break;
            case 6:
                msg = "参数异常";
                break;
            case 7:
                msg = "该Token不存在，请重新登录！";
                break;
            case 8:
                msg = "该Token已经过期，请重新登录！";
                break;
            case 9:
                msg = "发送短信失败";
                break;
            case 10:
                msg = "短信验证码过期";
                break;
            case 11:
                msg = "未在爆破作业现场注册";
                break;
            case 12:
                msg = "未在危货车平台注册";
                break;
            case 13:
                msg = "该手机号无对应有效验证码";
                break;
            case 14:
                msg = "验证码错误";
                break;
            case 15:
                msg = "无权限";
                break;
            case 16:
                msg = "该预警信息不存在";
                break;
            case 17:
                msg = "该预警已经处理";
                break;
            case 18:
                msg = "该项目已不存在";
                break;
            case 19:
                msg = "该项目已审核";
                break;
            case 20:
                msg = "该库房已不存在";
                break;
            case 21:
                msg = "该库房已审核";
                break;
            case 99:
                msg = "系统异常";
                break;
            default:
                msg = "未知原因";
                break;
        }
        return msg;
    }

}
