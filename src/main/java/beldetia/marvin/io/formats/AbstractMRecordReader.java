package beldetia.marvin.io.formats;

import beldetia.formats.MolInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the record readers, which split a molecule file into records
 * without building molecules.
 */
public abstract class AbstractMRecordReader {
    private final MolInputStream in;
    private int lineCount;
    /**
     * Offsets of the lines appended since the last endRecord.
     */
    private final List<Integer> linePositions = new ArrayList<Integer>();

    /** @param enc the encoding of the stream, or null for the default one */
    protected AbstractMRecordReader(InputStream stream, String enc) {
        in = new MolInputStream(stream, enc);
    }

    /** Reads the next line, counting it; null at the end. */
    protected String readLine() throws IOException {
        // Only real lines are counted, so reaching the end leaves the count unchanged.
        String line = in.readLine();
        if (line != null)
            lineCount++;
        return line;
    }

    /** Gives the number of lines read so far. */
    protected int getLineCount() {
        return lineCount;
    }

    /**
     * Counts the bytes read since construction, not from the start of the underlying stream.
     */
    protected long getFilePointer() {
        return in.getFilePointer();
    }

    /** Gives the number of the line read last, for the parse errors. */
    protected int getPosition() {
        // After the nth line is read (1-based) this is n, the number the parse errors quote.
        return lineCount;
    }

    /** Appends the line to sb, when not null, noting where it starts. */
    protected void appendLine(StringBuffer sb, String line) {
        // A null sb means the record is being skipped, so neither the text nor the offset is kept.
        if (sb != null) {
            // The offset is taken before appending, so a record's first line gets 0.
            linePositions.add(sb.length());
            sb.append(line).append('\n');
        }
    }

    /**
     * Gives the line offsets of the record just read (null when skipping)
     * and starts afresh for the next record.
     */
    protected int[] endRecord(boolean skip) {
        int[] pos = skip ? null
            : linePositions.stream().mapToInt(Integer::intValue).toArray();
        // Cleared in both cases, so offsets never carry over into the next record.
        linePositions.clear();
        return pos;
    }
}
