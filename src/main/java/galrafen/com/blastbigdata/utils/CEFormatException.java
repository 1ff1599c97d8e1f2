/*
 * IOException subclass for malformed encoded input, carrying only a message.
 */
package galrafen.com.blastbigdata.utils;

import java.io.IOException;

public
class CEFormatException extends IOException {

    public CEFormatException(String message) {
        super(message);
    }
}
