/*
 * Tests the Sybyl import through the MolImportModule interface. One test reads the three sample
 * molecules one after the other into a single Molecule and checks the name, dimension, atoms,
 * bonds and valence marks of each. The other test feeds malformed text and expects a
 * MolFormatException whose message starts with the number of the bad line.
 */
package beldetia.marvin.io.formats.tripos;

import static beldetia.SybylSamples.*;
import static org.junit.Assert.*;

import beldetia.formats.MolFormatException;
import beldetia.marvin.io.MolImportModule;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;

import java.io.IOException;
import org.junit.Test;

public class SybylImportTest {

    private static MolImportModule open(String text) throws IOException {
        MolImportModule module = new SybylImport();
        module.initMolImport(stream(text));
        return module;
    }

    @Test
    public void readsEachMoleculeIntoTheSameMolecule() throws IOException {
        MolImportModule module = open(THREE);
        Molecule mol = module.createMol();

        assertTrue(module.readMol(mol));
        assertEquals("pentac", mol.getName());
        assertEquals(3, mol.getDim());
        assertEquals(6, mol.getAtomCount());
        assertEquals(5, mol.getBondCount());
        // The carbon has five bonds, each counted as order 1 (the aromatic one included), so its
        // sum of 5 exceeds 4; the last hydrogen has one bond, and 1 does not exceed 1.
        assertTrue(mol.getAtom(0).hasValenceError());
        assertFalse(mol.getAtom(5).hasValenceError());
        assertEquals(1, mol.getAtom(1).getAtno());
        // The symbol "D" gives atomic number 1 and mass number 2.
        assertEquals(2, mol.getAtom(1).getMassno());
        assertEquals(4, mol.getBond(4).getType());
        assertSame(mol.getAtom(5), mol.getBond(4).getAtom2());

        // The second molecule overwrites the first: the atom count must drop from 6 to 2 and the
        // bond count from 5 to 1.
        assertTrue(module.readMol(mol));
        assertEquals("ferric", mol.getName());
        assertEquals(2, mol.getDim());
        assertEquals(2, mol.getAtomCount());
        assertEquals(1, mol.getBondCount());
        MolAtom fe = mol.getAtom(0), cl = mol.getAtom(1);
        assertEquals(26, fe.getAtno());
        // Iron has no entry in the valence table, so it is never marked, whatever its bonds.
        assertFalse(fe.hasValenceError());
        assertEquals(17, cl.getAtno());
        assertEquals(0, cl.getMassno());
        assertEquals(1.5, fe.getX(), 0);

        assertTrue(module.readMol(mol));
        // The only atom sits at the origin, and the expected dimension is 0.
        assertEquals(0, mol.getDim());
        assertEquals(1, mol.getAtomCount());
        assertEquals(0, mol.getBondCount());

        assertFalse(module.readMol(mol));
    }

    @Test
    public void malformedMoleculesNameTheirLine() throws IOException {
        assertError("2: atom line too short", HEAD + "   1   1\n");
        assertError("2: unknown atom type \"Du\"",
                    HEAD + "   1   0   0.0000   0.0000   0.0000Du\n");
        assertError("4: bond error",
                    HEAD + ATOM + "   1\n   1   1   2            1\n   0\n");
        assertError("4: wrong last line", HEAD + ATOM + "   0\n   1\n");
        assertError("2: error in line",
                    HEAD + "   1   1   1.0a00   0.0000   0.0000C\n");
    }

    private static void assertError(String message, String text) throws IOException {
        MolImportModule module = open(text);
        try {
            module.readMol(module.createMol());
            fail("no error for " + text);
        } catch (MolFormatException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
