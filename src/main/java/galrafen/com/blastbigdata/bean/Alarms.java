/*
 * Serializable read-only alarm record with an id, a numeric type, a title and content, exposed
 * only through getters.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class Alarms implements Serializable {

    private static final long serialVersionUID = 1L;
    private String alarm_id;
    /**
     * An int, so an absent value reads as 0.
     */
    private int alarm_type;
    private String title;
    private String content;

    public String getAlarm_id() {
        return alarm_id;
    }

    public int getAlarm_type() {
        return alarm_type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
