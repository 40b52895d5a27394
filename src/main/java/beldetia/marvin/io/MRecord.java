package beldetia.marvin.io;

import beldetia.struc.MPropertyContainer;

/**
 * A record of a molecule file: its byte range, the number of its first line,
 * its text and the offsets of its lines in that text.
 */
public class MRecord {
    /**
     * Byte offsets in the stream. start is where the first line begins, and end is just past the
     * last line's end.
     */
    private final long start;
    private final long end;
    /**
     * Starts at 0, so the first record of a file has 0.
     */
    private final int lineNumber;
    private final String content;
    private final int[] linePositions;

    /**
     * @param content       the text, null for a skipped record
     * @param properties    the record's properties; a Sybyl record has none
     * @param linePositions where each line starts in the text, null for a skipped record
     */
    public MRecord(long start, long end, int lineNumber, String content,
                   MPropertyContainer properties, int[] linePositions) {
        this.start = start;
        this.end = end;
        this.lineNumber = lineNumber;
        this.content = content;
        this.linePositions = linePositions;
    }

    public long getStartPosition() {
        return start;
    }

    public long getEndPosition() {
        return end;
    }

    /** Gives the number of lines before the record's first line. */
    public int getLineNumber() {
        return lineNumber;
    }

    public String getString() {
        return content;
    }

    /**
     * Offsets into getString(), one per line. A 28-character first line plus '\n' puts the second
     * line at 29. Null for a skipped record.
     */
    public int[] getLinePositions() {
        return linePositions;
    }
}
