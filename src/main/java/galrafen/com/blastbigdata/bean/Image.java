/*
 * Serializable read-only pair of an image type and a path, both strings, readable only through
 * getters.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class Image implements Serializable {

    private static final long serialVersionUID = 1L;
    private String imageType;
    private String path;

    public String getImageType() {
        return imageType;
    }

    public String getPath() {
        return path;
    }
}
