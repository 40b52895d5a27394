package beldetia.marvin.io;

/**
 * Thrown when a record does not follow its format; the message starts with
 * the line number.
 */
public class MRecordParseException extends Exception {
    public MRecordParseException(int position, String message) {
        // The message reads "position: message", such as "4: wrong last line".
        super(position + ": " + message);
    }
}
