package beldetia.formats;

import java.io.InputStream;

/**
 * The stream that the import modules read molecules from.
 */
public class MolInputStream extends PositionedInputStream {
    public MolInputStream(InputStream in) {
        // A null encoding decodes the lines with the platform default charset.
        this(in, null);
    }

    /**
     * @param in  the stream to read
     * @param enc the encoding of the lines, or null for the default one
     */
    public MolInputStream(InputStream in, String enc) {
        super(in, enc);
    }
}
