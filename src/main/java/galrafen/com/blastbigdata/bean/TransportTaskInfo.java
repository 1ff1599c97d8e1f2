/*
 * Holds one transport task for blasting materials: task id and number, truck plate, driver and
 * escort names, entrusting and carrying company names, start, target and up to three via
 * locations, status, times, and a list of TransportMaterial items. Almost all fields are private
 * strings with plain accessors, but startTime and endTime are public and are read or written
 * directly. The item list starts empty and is shared by reference through its getter and setter.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class's structure; adding,
 * removing or retyping a member changes it, and instances serialized earlier then fail to read
 * back.
 */
public class TransportTaskInfo implements Serializable {
    private String driverName;//驾驶员姓名
    private String transport_task_id;//运输任务id
    private String truck_no;//车牌号
    private String escortName;//押运员姓名
    private String entrustCompanyName;//委托企业名称
    private String transportCompanyName;//运输企业名称
    private String start_location;//起始地址
    private String target_location;//目的地址
    /**
     * Route stops sit in three fixed fields rather than a list. A route with fewer stops leaves
     * the later fields null, and a fourth stop has no slot.
     */
    private String viaLocation1;//途经地址1
    private String viaLocation2;//途经地址2
    private String viaLocation3;//途经地址3
    /**
     * These two fields are public and have no accessors, so code that uses them goes straight to
     * the field; both start as null.
     */
    public String startTime;//开始时间
    public String endTime;//结束时间
    private String status;//运输任务状态
    private String task_time;//运输时间
    private String expectedArrivaledTime;//预计到达时间
    private String transportNO;//运输单号
    /**
     * The list starts empty, so getOrderArticleList() on a fresh object returns an empty list
     * rather than null. Its elements are TransportMaterial, which implements Serializable, so
     * serializing this object carries them along.
     */
    private ArrayList<TransportMaterial> orderArticleList=new ArrayList<>();//运输物品数据

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEntrustCompanyName() {
        return entrustCompanyName;
    }

    public void setEntrustCompanyName(String entrustCompanyName) {
        this.entrustCompanyName = entrustCompanyName;
    }

    public String getEscortName() {
        return escortName;
    }

    public void setEscortName(String escortName) {
        this.escortName = escortName;
    }

    public String getExpectedArrivaledTime() {
        return expectedArrivaledTime;
    }

    public void setExpectedArrivaledTime(String expectedArrivaledTime) {
        this.expectedArrivaledTime = expectedArrivaledTime;
    }

    /**
     * Returns the live list, so a caller that adds items changes this task directly.
     */
    public ArrayList<TransportMaterial> getOrderArticleList() {
        return orderArticleList;
    }

    /**
     * Keeps the given reference without copying; passing null makes the getter return null
     * afterwards.
     */
    public void setOrderArticleList(ArrayList<TransportMaterial> orderArticleList) {
        this.orderArticleList = orderArticleList;
    }

    public String getStart_location() {
        return start_location;
    }

    public void setStart_location(String start_location) {
        this.start_location = start_location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTarget_location() {
        return target_location;
    }

    public void setTarget_location(String target_location) {
        this.target_location = target_location;
    }

    public String getTask_time() {
        return task_time;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public String getTransport_task_id() {
        return transport_task_id;
    }

    public void setTransport_task_id(String transport_task_id) {
        this.transport_task_id = transport_task_id;
    }

    public String getTransportCompanyName() {
        return transportCompanyName;
    }

    public void setTransportCompanyName(String transportCompanyName) {
        this.transportCompanyName = transportCompanyName;
    }

    public String getTruck_no() {
        return truck_no;
    }

    public void setTruck_no(String truck_no) {
        this.truck_no = truck_no;
    }

    public String getViaLocation1() {
        return viaLocation1;
    }

    public void setViaLocation1(String viaLocation1) {
        this.viaLocation1 = viaLocation1;
    }

    public String getViaLocation2() {
        return viaLocation2;
    }

    public void setViaLocation2(String viaLocation2) {
        this.viaLocation2 = viaLocation2;
    }

    public String getViaLocation3() {
        return viaLocation3;
    }

    public void setViaLocation3(String viaLocation3) {
        this.viaLocation3 = viaLocation3;
    }

    public String getTransportNO() {
        return transportNO;
    }

    public void setTransportNO(String transportNO) {
        this.transportNO = transportNO;
    }

    @Override
    public String toString() {
        return "TransportTaskInfo{" +
                "driverName='" + driverName + '\'' +
                ", transport_task_id='" + transport_task_id + '\'' +
                ", truck_no='" + truck_no + '\'' +
                ", escortName='" + escortName + '\'' +
                ", entrustCompanyName='" + entrustCompanyName + '\'' +
                ", transportCompanyName='" + transportCompanyName + '\'' +
                ", start_location='" + start_location + '\'' +
                ", target_location='" + target_location + '\'' +
                ", viaLocation1='" + viaLocation1 + '\'' +
                ", viaLocation2='" + viaLocation2 + '\'' +
                ", viaLocation3='" + viaLocation3 + '\'' +
                ", status='" + status + '\'' +
                ", task_time='" + task_time + '\'' +
                ", expectedArrivaledTime='" + expectedArrivaledTime + '\'' +
                ", transportNO='" + transportNO + '\'' +
                ", orderArticleList=" + orderArticleList +
                '}';
    }
}
