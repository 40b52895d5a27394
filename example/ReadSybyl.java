/*
 * Reads a Sybyl file twice and prints what it finds, with the file path taken from args[0]. The
 * first pass goes through an import module that refills one Molecule per molecule and prints its
 * name, dimension, atoms and bonds. The second pass goes through a record reader and prints each
 * record's first line and byte range. Each pass opens its own stream, so the record pass starts
 * again from byte zero.
 */
import beldetia.formats.MolInputStream;
import beldetia.marvin.io.MRecord;
import beldetia.marvin.io.MolImportModule;
import beldetia.marvin.io.formats.tripos.SybylImport;
import beldetia.marvin.io.formats.tripos.SybylRecordReader;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads the molecules of a Sybyl file as a host does, then splits the file
 * into records. Run after mvn package:
 * java -cp target/classes example/ReadSybyl.java example/two.syb
 */
public class ReadSybyl {
    public static void main(String[] args) throws Exception {
        try (InputStream file = new FileInputStream(args[0])) {
            MolImportModule module = new SybylImport();
            module.initMolImport(new MolInputStream(file));
            Molecule mol = module.createMol();
            // readMol returns false at the end of the stream; the same mol is refilled each time,
            // so the counts below are read afresh for every molecule.
            while (module.readMol(mol)) {
                System.out.println(mol.getName() + ", dimension " + mol.getDim());
                for (int i = 0; i < mol.getAtomCount(); i++) {
                    MolAtom a = mol.getAtom(i);
                    // The mass number shows only when it is nonzero, which for these atoms means a
                    // "D" (2) or "T" (3) symbol.
                    System.out.println("  atom " + (i+1) + ": " + a.getAtno()
                        + (a.getMassno() != 0 ? " mass " + a.getMassno() : "")
                        + "  " + a.getX() + " " + a.getY() + " " + a.getZ()
                        + (a.hasValenceError() ? "  valence error" : ""));
                }
                for (int i = 0; i < mol.getBondCount(); i++) {
                    MolBond b = mol.getBond(i);
                    // Bonds hold atom objects rather than indices, so atomNumber maps each one
                    // back to its 1-based position.
                    System.out.println("  bond " + atomNumber(mol, b.getAtom1())
                        + "-" + atomNumber(mol, b.getAtom2())
                        + ": type " + b.getType());
                }
            }
        }
        try (InputStream file = new FileInputStream(args[0])) {
            SybylRecordReader reader = new SybylRecordReader(file, null);
            for (MRecord r; (r = reader.nextRecord()) != null; ) {
                System.out.println("record from line " + (r.getLineNumber()+1)
                    + ", bytes " + r.getStartPosition() + " to "
                    + r.getEndPosition());
            }
        }
    }

    /**
     * Finds the atom by identity, not equality, with a linear search and returns its index plus 1;
     * an atom that is not in mol runs past the end and ends in the list's
     * IndexOutOfBoundsException.
     */
    private static int atomNumber(Molecule mol, MolAtom atom) {
        int i = 0;
        while (mol.getAtom(i) != atom)
            i++;
        return i + 1;
    }
}
