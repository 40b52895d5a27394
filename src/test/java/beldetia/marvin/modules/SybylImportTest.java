/*
 * Tests the older MolImportIface form of the Sybyl import. Each molecule's start offset must equal
 * the previous one's end, and the last molecule must end at the stream length. The same module is
 * then given a new stream, and its malformed text must surface as an IOException with a
 * line-numbered message.
 */
package beldetia.marvin.modules;

import static beldetia.SybylSamples.*;
import static org.junit.Assert.*;

import beldetia.marvin.util.MolImportIface;
import beldetia.struc.Molecule;

import java.io.IOException;
import org.junit.Test;

public class SybylImportTest {

    @Test
    public void readsMoleculesWithTheirPositions() throws IOException {
        MolImportIface module = new SybylImport();
        module.initMolImport(stream(THREE), null);
        Molecule mol = module.createMol();

        assertTrue(module.readMol(mol));
        assertEquals("pentac", mol.getName());
        assertEquals(0, mol.getStartPosition());
        long end = mol.getEndPosition();
        // The first molecule ends exactly where the second header begins.
        assertEquals(THREE.indexOf("   2    ferric"), end);

        assertTrue(module.readMol(mol));
        assertEquals(26, mol.getAtom(0).getAtno());
        assertEquals(end, mol.getStartPosition());
        end = mol.getEndPosition();

        assertTrue(module.readMol(mol));
        assertEquals(end, mol.getStartPosition());
        assertEquals(THREE.length(), mol.getEndPosition());
        assertFalse(module.readMol(mol));

        // A second initMolImport call on the same module switches it to a new stream, with null
        // options.
        module.initMolImport(stream(HEAD + ATOM + "   0\n   1\n"), null);
        try {
            module.readMol(mol);
            fail();
        } catch (IOException e) {
            assertEquals("4: wrong last line", e.getMessage());
        }
    }
}
