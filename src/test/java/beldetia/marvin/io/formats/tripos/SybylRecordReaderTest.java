/*
 * Tests how the Sybyl record reader splits the sample into records without building molecules. The
 * first test checks each record's text, line offsets, the count of lines before it, its byte
 * range, skipping and the end. The second test checks the parse error messages, which start with
 * the line number.
 */
package beldetia.marvin.io.formats.tripos;

import static beldetia.SybylSamples.*;
import static org.junit.Assert.*;

import beldetia.marvin.io.MRecord;
import beldetia.marvin.io.MRecordParseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class SybylRecordReaderTest {

    private static SybylRecordReader reader(String text) throws IOException {
        return new SybylRecordReader(new ByteArrayInputStream(text.getBytes()), "US-ASCII");
    }

    @Test
    public void splitsTheStreamIntoRecords() throws Exception {
        // The sample is ASCII, so these String offsets equal the byte offsets in the stream.
        int second = THREE.indexOf("   2    ferric");
        int third = THREE.indexOf("   1    origin");
        SybylRecordReader reader = reader(THREE);

        MRecord r = reader.nextRecord();
        assertEquals(THREE.substring(0, second), r.getString());
        assertArrayEquals(new int[] {0, 29, 66, 103, 140, 177, 214, 251, 256,
                                     282, 308, 334, 360, 386},
                          r.getLinePositions());
        assertEquals(0, r.getLineNumber());
        assertEquals(0, r.getStartPosition());
        assertEquals(second, r.getEndPosition());

        // A skipped record keeps its range and line number but has no text.
        r = reader.skipRecord();
        assertNull(r.getString());
        // The first record spans 14 lines.
        assertEquals(14, r.getLineNumber());
        assertEquals(second, r.getStartPosition());
        assertEquals(third, r.getEndPosition());

        r = reader.nextRecord();
        assertEquals(THREE.substring(third), r.getString());
        // The offsets are the header (29 bytes), one atom line (37 bytes) and then the two "   0"
        // lines (5 bytes each).
        assertArrayEquals(new int[] {0, 29, 66, 71}, r.getLinePositions());
        // 14 + 6 = 20, since the CRLF second record still counts as six lines.
        assertEquals(20, r.getLineNumber());
        assertEquals(THREE.length(), r.getEndPosition());

        assertNull(reader.nextRecord());
    }

    @Test
    public void malformedRecordsNameTheirLine() throws IOException {
        assertError("4: wrong last line", HEAD + ATOM + "   0\n   1\n");
        assertError("1: invalid number of atoms in \"   x    bad\"",
                    "   x    bad\n");
    }

    private static void assertError(String message, String text) throws IOException {
        try {
            reader(text).nextRecord();
            fail("no error for " + text);
        } catch (MRecordParseException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
