package beldetia.formats;

import java.io.IOException;

/**
 * Thrown when a molecule file does not follow its format.
 */
public class MolFormatException extends IOException {
    /**
     * As an IOException, it passes through methods that declare only IOException.
     */
    public MolFormatException(String message) {
        super(message);
    }
}
