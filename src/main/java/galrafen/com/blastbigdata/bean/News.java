/*
 * Serializable read-only record of one entry: type, operating type, actual time, project name and
 * id, and blasting task id. All fields are strings, exposed through getters, and the class has no
 * setters.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class News implements Serializable {

    private static final long serialVersionUID = 1L;
    private String type;
    private String operating_type;
    private String actual_time;
    private String project_name;
    private String project_id;
    private String blasting_task_id;

    public String getType() {
        return type;
    }

    public String getOperating_type() {
        return operating_type;
    }

    public String getActual_time() {
        return actual_time;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getBlasting_task_id() {
        return blasting_task_id;
    }
}
