package beldetia.formats;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that reads a line at a time and tells the byte offset of
 * the next unread byte.
 */
public class PositionedInputStream extends InputStream {
    private final InputStream in;
    private final String enc;
    private long filePointer;

    /**
     * @param in  the stream to read
     * @param enc the encoding of the lines, or null for the default one
     */
    public PositionedInputStream(InputStream in, String enc) {
        // Buffered, since readLine pulls one byte at a time.
        this.in = new BufferedInputStream(in);
        this.enc = enc;
    }

    public int read() throws IOException {
        int b = in.read();
        // Only bytes actually read are counted, so reaching the end (-1) leaves the offset
        // unchanged.
        if (b >= 0)
            filePointer++;
        return b;
    }

    /**
     * Reads the bytes up to the next '\n', dropping a '\r' before it.
     * @return the line without its end, or null at the end of the stream
     */
    public String readLine() throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = read()) >= 0 && b != '\n')
            buf.write(b);
        // A last line without '\n' is still returned; only an empty read at the end gives null.
        if (b < 0 && buf.size() == 0)
            return null;
        byte[] bytes = buf.toByteArray();
        int n = bytes.length;
        // For "ab\r\n" the loop collects "ab\r", and dropping the '\r' gives "ab", while the
        // offset still counts all four bytes.
        if (n > 0 && bytes[n-1] == '\r')
            n--;
        return enc == null ? new String(bytes, 0, n)
                           : new String(bytes, 0, n, enc);
    }

    /** Gives the byte offset of the next unread byte. */
    public long getFilePointer() {
        return filePointer;
    }
}
