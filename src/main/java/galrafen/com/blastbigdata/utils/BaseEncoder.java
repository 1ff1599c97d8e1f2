package galrafen.com.blastbigdata.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * This class defines an encoder for converting binary data into
 * textual representations of the binary data.
 *
 * Create a subclass of the BaseEncoder class that implements the
 * bytesPerAtom, bytesPerLine and encodeAtom methods.  The bytesPerLine
 * and bytesPerAtom method implementations should reflect how many bytes
 * per line or per atom should be encoded. The encodeAtom method
 * should encode an atom's worth of bytes and write the information
 * to the output.  The initStream and endStream methods
 * should be overridden if the encoded buffers have some sort of
 * prefix (suffix) syntax that should be written out.
 *
 */

public abstract
class BaseEncoder {

    /**
     * This method should return the number of bytes
     * that are encoded per atom.
     */

    protected abstract int bytesPerAtom();

    /**
     * This method should return the maximum number of bytes
     * per line.
     */

    protected abstract
    int bytesPerLine();

    /**
     * The default implementations output stream initialization method.
     * This method would be used to write any headers that should precede
     * the actual encoded data.  Default is to create a PrintStream to
     * output the encoded data.
     */

    protected
    void initStream(OutputStream out) {
        printStream = new PrintStream(out);
    }

    /**
     * The default implementations output stream closing method.  This
     * method would be used to write any footers that should close
     * the encoded data.
     */

    protected
    void endStream(OutputStream out) {
    }

    /**
     * This method would be used to write any line prefix that
     * should occur before each line of encoded data.
     */

    protected
    void encodeLinePrefix(OutputStream out, int length) {
    }

    /**
     * This routine would be used to write any line suffix that
     * should occur after each line of encoded data.  By default
     * it just prints a newline to the print stream.
     */

    protected
    void newLine(OutputStream out) {
        printStream.println();
    }

    /**
     * This method encodes the buffer of bytes and writes them
     * to the output.  You need to override this method.
     */

    protected abstract
    void encodeAtom(OutputStream out, byte[] data, int offset, int length)
    throws IOException;

    /**
     * This method fills a buffer from the input stream and returns
     * the number of bytes read, which is less than the buffer size
     * only if EOF was hit.
     */

    protected
    int readChunk(InputStream in, byte[] buffer)
    throws IOException {
        int count;

        for (count = 0; count < buffer.length; ++count) {
            int read = in.read();
            if (read == -1) {
                break;
            }

            buffer[count] = (byte) read;
        }

        return count;
    }

    /**
     * Alternate encoding interface  Encode a stream of bytes
     * into a textual representation of the bytes.
     */

    public
    void encodeStream(InputStream in, OutputStream out)
    throws IOException {

        byte[] buffer = new byte[bytesPerLine()];

        initStream(out);

        int length;
        while ((length = readChunk(in, buffer)) != 0) {
            encodeLinePrefix(out, length);

            for (int offset = 0; offset < length; offset += bytesPerAtom()) {
                if (bytesPerAtom() + offset <= length) {
                    encodeAtom(out, buffer, offset, bytesPerAtom());
                }
                else {
                    encodeAtom(out, buffer, offset, length - offset);
                }
            }

            if (length < bytesPerLine()) {
                break;
            }

            newLine(out);
        }

        endStream(out);
    }

    /**
     * Encode bytes into a String. The format of the String
     * depends upon the underlying encoding scheme. This convenience method
     * allocates a ByteArrayOutputStream and will use the
     * 8859_1 character encoding to write the bytes into the buffer.
     *
     * @exception  Error
     *      Any exception thrown while encoding is wrapped in an
     *      Error and thrown.
     */

    public
    String encode(byte[] data) {

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(data);

        try {
            encodeStream(inStream, outStream);
            return outStream.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    protected PrintStream printStream;
}
