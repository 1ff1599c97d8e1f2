/*
 * Serializable user row holding ID, name and a numeric user type, exposed through getters only.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class ProjectUser implements Serializable {

    private static final long serialVersionUID = 1L;
    private String user_id;
    private String user_name;
    /**
     * Defaults to 0 when never assigned.
     */
    private int userType;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUserType() {
        return userType;
    }
}
