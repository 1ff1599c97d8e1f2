/*
 * Signals end of input; BaseDecoder.decodeStream catches it to finish decoding.
 */
package galrafen.com.blastbigdata.utils;

import java.io.IOException;

public
class CEStreamExhausted extends IOException {
}
