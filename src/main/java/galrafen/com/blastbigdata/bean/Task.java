/*
 * Summarises one blasting task: its id and state, message count, detonator and explosive usage,
 * and blasting time, all held as strings behind plain accessors and printed by toString.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class Task implements Serializable {
    /**
     * This value is fixed so that serialized Task objects stay readable across builds; Java
     * serialization rejects a stream whose stored value differs.
     */
    private static final long serialVersionUID = 6489061979635587723L;

    private String alarmCount;//任务消息数量
    private String blasting_task_id;//爆破任务id
    private String blasting_task_state;//爆破任务状态
    /**
     * Usage amounts are text, so callers must parse a value such as "30" before adding or
     * comparing it.
     */
    private String detonatorAmount;//雷管使用量
    private String dynamiteAmount;//炸药使用量
    /**
     * gmt_start defaults to "", so a fresh Task reports an empty time rather than null, while the
     * other five fields start as null.
     */
    private String gmt_start="";//爆破时间

    public String getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(String alarmCount) {
        this.alarmCount = alarmCount;
    }

    public String getBlasting_task_id() {
        return blasting_task_id;
    }

    public void setBlasting_task_id(String blasting_task_id) {
        this.blasting_task_id = blasting_task_id;
    }

    public String getBlasting_task_state() {
        return blasting_task_state;
    }

    public void setBlasting_task_state(String blasting_task_state) {
        this.blasting_task_state = blasting_task_state;
    }

    public String getDetonatorAmount() {
        return detonatorAmount;
    }

    public void setDetonatorAmount(String detonatorAmount) {
        this.detonatorAmount = detonatorAmount;
    }

    public String getDynamiteAmount() {
        return dynamiteAmount;
    }

    public void setDynamiteAmount(String dynamiteAmount) {
        this.dynamiteAmount = dynamiteAmount;
    }

    public String getGmt_start() {
        return gmt_start;
    }

    public void setGmt_start(String gmt_start) {
        this.gmt_start = gmt_start;
    }

    @Override
    public String toString() {
        return "Task{" +
                "alarmCount='" + alarmCount + '\'' +
                ", blasting_task_id='" + blasting_task_id + '\'' +
                ", blasting_task_state='" + blasting_task_state + '\'' +
                ", detonatorAmount='" + detonatorAmount + '\'' +
                ", dynamiteAmount='" + dynamiteAmount + '\'' +
                ", gmt_start='" + gmt_start + '\'' +
                '}';
    }
}
