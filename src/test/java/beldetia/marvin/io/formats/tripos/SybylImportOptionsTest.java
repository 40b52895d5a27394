/*
 * Checks that Sybyl import options can be built both through the builder and through the
 * no-argument constructor, and that they are tagged with the format name "sybyl".
 */
package beldetia.marvin.io.formats.tripos;

import static org.junit.Assert.*;

import beldetia.formats.ImportFormat;
import org.junit.Test;

public class SybylImportOptionsTest {

    @Test
    public void buildsOptionsOfTheSybylFormat() {
        assertNotNull(SybylImportOptions.builder().build());
        assertNotNull(new SybylImportOptions());
        assertEquals("sybyl",
            SybylImportOptions.class.getAnnotation(ImportFormat.class).name());
    }
}
