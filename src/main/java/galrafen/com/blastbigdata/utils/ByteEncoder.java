/*
 * Encodes bytes as Base64 one atom of up to three bytes at a time, each atom giving four alphabet
 * characters with '=' filling the places of missing bytes.
 */
package galrafen.com.blastbigdata.utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 encoder: 3 bytes per atom, 57 bytes (76 characters) per line, standard alphabet
 * with '=' padding.
 */
public class ByteEncoder extends BaseEncoder {

    /**
     * Index is a six-bit value; the decoder builds its reverse table from this array.
     */
    static final char[] ALPHABET = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };

    @Override
    protected int bytesPerAtom() {
        return 3;
    }

    @Override
    protected int bytesPerLine() {
        return 57;
    }

    @Override
    protected void encodeAtom(OutputStream out, byte[] data, int offset, int length) throws IOException {
        int b0 = data[offset] & 0xff;
        // Missing bytes count as zero so the shifts below stay valid.
        int b1 = length > 1 ? data[offset + 1] & 0xff : 0;
        int b2 = length > 2 ? data[offset + 2] & 0xff : 0;

        out.write(ALPHABET[b0 >>> 2]);
        // Example "Ma" (77, 97): 19, 22, 4 give "TWE", then '=' for the absent third byte.
        out.write(ALPHABET[((b0 << 4) & 0x30) | (b1 >>> 4)]);
        if (length > 1) {
            out.write(ALPHABET[((b1 << 2) & 0x3c) | (b2 >>> 6)]);
        } else {
            out.write('=');
        }
        if (length > 2) {
            out.write(ALPHABET[b2 & 0x3f]);
        } else {
            out.write('=');
        }
    }
}
