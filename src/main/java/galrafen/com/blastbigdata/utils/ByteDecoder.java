/*
 * Decodes Base64 text to bytes one atom of up to four characters at a time, through a 256-entry
 * table built from the encoder's alphabet; padding trims the final atom's output.
 */
package galrafen.com.blastbigdata.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64 decoder matching {@link ByteEncoder}: 4 characters per atom, line breaks skipped,
 * '=' padding gives 1 or 2 bytes in the last atom.
 */
public class ByteDecoder extends BaseDecoder {

    /**
     * Indexed by unsigned character code; -1 marks characters outside the alphabet.
     */
    private static final byte[] VALUES = new byte[256];

    static {
        for (int i = 0; i < VALUES.length; i++) {
            VALUES[i] = -1;
        }
        for (int i = 0; i < ByteEncoder.ALPHABET.length; i++) {
            VALUES[ByteEncoder.ALPHABET[i]] = (byte) i;
        }
    }

    private final byte[] atom = new byte[4];

    @Override
    protected int bytesPerAtom() {
        return 4;
    }

    @Override
    protected int bytesPerLine() {
        return 72;
    }

    @Override
    protected void decodeAtom(PushbackInputStream in, OutputStream out, int length) throws IOException {
        // One character carries only six bits, too few for a byte.
        if (length < 2) {
            throw new CEFormatException("ByteDecoder: atom needs at least two characters");
        }

        int c;
        do {
            c = in.read();
            if (c == -1) {
                throw new CEStreamExhausted();
            }
        } while (c == '\n' || c == '\r');

        atom[0] = (byte) c;
        int read = readBuffer(in, atom, 1, length - 1);
        if (read != length - 1) {
            throw new CEFormatException("ByteDecoder: short atom");
        }

        int bytes = length - 1;
        // The index-2 check runs second so it wins: "QQ==" first sets 2, then 1.
        if (length > 3 && atom[3] == '=') {
            bytes = 2;
        }
        if (length > 2 && atom[2] == '=') {
            bytes = 1;
        }

        int v0 = value(atom[0]);
        int v1 = value(atom[1]);
        int v2 = bytes > 1 ? value(atom[2]) : 0;
        int v3 = bytes > 2 ? value(atom[3]) : 0;

        // Example "TWE=": values 19, 22, 4 give 77 then (352|1)&0xff = 97, so two bytes; the mask
        // drops bits shifted past eight.
        out.write(((v0 << 2) | (v1 >>> 4)) & 0xff);
        if (bytes > 1) {
            out.write(((v1 << 4) | (v2 >>> 2)) & 0xff);
        }
        if (bytes > 2) {
            out.write(((v2 << 6) | v3) & 0xff);
        }
    }

    private static int value(byte b) throws CEFormatException {
        // Masking keeps bytes above 127 from becoming negative indexes.
        int v = VALUES[b & 0xff];
        if (v < 0) {
            throw new CEFormatException("ByteDecoder: bad character " + (char) (b & 0xff));
        }
        return v;
    }
}
