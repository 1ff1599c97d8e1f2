package galrafen.com.blastbigdata.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * This class defines a decoder for converting textual representations
 * of binary data into binary data.
 *
 *
 * Create a subclass of the BaseDecoder class that implements the
 * bytesPerAtom and bytesPerLine methods and overrides decodeAtom.
 * The bytesPerLine and bytesPerAtom methods should reflect how many
 * bytes per line or per atom are encoded.  The decodeAtom method should
 * decode an atom's worth of text into bytes written to the output stream.
 * The decodeBegin (End) methods should be overridden if the encoded
 * buffers have some sort of prefix (suffix) syntax to them.
 *
 */

public abstract
class BaseDecoder {

    /** This method should return the number of bytes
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
     * The default decoding stream begin method does nothing.
     */

    protected
    void decodeBegin(PushbackInputStream in, OutputStream out) {
    }

    /**
     * The default decoding stream end method does nothing.
     */

    protected
    void decodeEnd(PushbackInputStream in, OutputStream out) {
    }

    /**
     * This method should look at the output lines and determine
     * if there is another line.  If there is another line it
     * should set up the input stream.  Returns the size
     * of the current line.  By default, this simply returns bytesPerLine.
     */

    protected
    int readLineLength(PushbackInputStream in, OutputStream out) {
        return bytesPerLine();
    }

    /**
     * By default, does nothing.
     */

    protected
    void decodeLineEnd(PushbackInputStream in, OutputStream out) {
    }

    /**
     * This method must decode the bytes in input buffer into
     * the requested number of bytes.  If asked for more bytes than
     * are in the buffer it should throw a CEStreamExhausted exception.
     * By default it always throws CEStreamExhausted.
     */

    protected
    void decodeAtom(PushbackInputStream in, OutputStream out, int length)
    throws IOException {
        throw new CEStreamExhausted();
    }

    /**
     *
     * This is a utility method used by subclasses.  It attempts to
     * read len bytes from the input stream into the buffer given,
     * starting at offset.  If EOF is hit before len bytes are read the
     * method returns as much as it read.  If EOF is hit before
     * *any* bytes are read it returns -1.
     */

    protected
    int readBuffer(InputStream in, byte[] buffer, int offset, int len)
    throws IOException {
        int count = 0;

        int result;
        for (result = -1; count < len; ++count) {
            int read = in.read();
            if (read == -1) {
                if (count != 0) {
                    result = count;
                }
                return result;
            }

            buffer[count + offset] = (byte) read;
        }

        return len;
    }

    /**
     * Alternate Decoding interface  Decode a stream of bytes
     * into a stream of bytes.
     */

    public
    void decodeStream(InputStream in, OutputStream out)
    throws IOException {

        PushbackInputStream pushback = new PushbackInputStream(in);

        decodeBegin(pushback, out);

        try {
            int totalBytes = 0;

            while (true) {
                int lineLength = readLineLength(pushback, out);

                int offset;
                for (offset = 0; bytesPerAtom() + offset < lineLength; offset += bytesPerAtom()) {
                    decodeAtom(pushback, out, bytesPerAtom());
                    totalBytes += bytesPerAtom();
                }

                if (bytesPerAtom() + offset == lineLength) {
                    decodeAtom(pushback, out, bytesPerAtom());
                    totalBytes += bytesPerAtom();
                }
                else {
                    decodeAtom(pushback, out, lineLength - offset);
                    totalBytes += lineLength - offset;
                }

                decodeLineEnd(pushback, out);
            }
        }
        catch (CEStreamExhausted exhausted) {
            decodeEnd(pushback, out);
        }
    }

    /**
     * This method decodes an entire buffer into a newly allocated
     * buffer and returns it.  This is a utility method that creates
     * a ByteArrayInputStream and a ByteArrayOutputStream and uses
     * decodeStream.
     */

    public
    byte[] decode(String data)
    throws IOException {
        byte[] bytes = new byte[data.length()];
        data.getBytes(0, data.length(), bytes, 0);
        ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        decodeStream(inStream, outStream);
        return outStream.toByteArray();
    }
}
