/*
 * Parses one molecule from a fixed-column SYBYL text record into a Molecule: a header line with
 * the atom count and name, one line per atom, a bond-count line, one line per bond, and a closing
 * line whose first field must be 0. initMolImport must store the stream before readMol is called.
 * readMol and readField share the current line and the column cursor pos, so pos is reset to 0
 * before each new line is read.
 */
package beldetia.marvin.modules;

import beldetia.formats.MolInputStream;
import beldetia.formats.PositionedInputStream;
import beldetia.marvin.util.MolImportIface;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import java.io.IOException;
import java.util.StringTokenizer;

public class SybylImport implements MolImportIface {

    private String line;
    private int pos;
    private MolInputStream input;

    // atomic numbers indexed by SYBYL atom type number (0 = unknown)
    private static int[] sybylAtomicNumbers = new int[35];

    static {
        // Position i holds the atomic number for SYBYL type i; a 0 entry makes readMol fall back
        // to the atom's symbol text.
        StringTokenizer st = new StringTokenizer(
                "0 6 6 6 6 7 7 7 8 8 16 7 15 1 35 17 9 53 16 7 0 11 19 20 3 13 0 14 7 16 16 7 6 6 6 ");

        for (int i = 0; st.hasMoreElements(); i++) {
            sybylAtomicNumbers[i] = Integer.parseInt(st.nextToken());
        }
    }

    public void initMolImport(MolInputStream in, String options)throws IOException {
        input = in;
	}

    public boolean readMol(Molecule mol) throws IOException {
        // line_no counts lines from 1 so that every error message can name the line that failed.
        PositionedInputStream in = input;
        int n, na, nb;

        int line_no = 1;

        try {
            pos = 0;
            mol.setStartPosition(in.getFilePointer());
            line = in.readLine();

            // The header must reach column 28, because the name is cut from columns 8 to 27.
            if (line == null || line.length() < 28) {
                return false;
            }

            na = readField(4);
            mol.clearForImport("sybyl");
            mol.setName(line.substring(8, 28).trim());

            // If every atom has x, y and z within 0.00005 of zero, the dimension is set to 0; this
            // also happens when the atom count is 0.
            boolean allAtOrigin = true;
            for (n = 0; n < na; n++) {
                pos = 0;
                line = in.readLine();
                line_no++;
                if (line == null || line.length() < 36) {
                    throw new IOException(line_no + ": atom line too short");
                }
                boolean atOrigin = false;
                int atype = Integer.parseInt(line.substring(4, 8).trim());
                double x = Double.valueOf(line.substring(8, 17)).doubleValue();
                double y = Double.valueOf(line.substring(17, 26)).doubleValue();
                double z = Double.valueOf(line.substring(26, 35)).doubleValue();
                if ((x > -0.00005) && (x < 0.00005) && (y > -0.00005) && (y < 0.00005)) {
                    atOrigin = true;
                }
                // A nonzero z sets the molecule to 3D and means the atom is not at the origin,
                // even when x and y are zero.
                if ((z < -0.00005) || (z > 0.00005)) {
                    mol.setDim(3);
                    atOrigin = false;
                }
                if (allAtOrigin && (!atOrigin)) {
                    allAtOrigin = false;
                }

                // The symbol is the text from column 35 onward, which is why atom lines need at
                // least 36 characters.
                String sybyl = line.substring(35);
                int atno = 0;

                if (atype >= 0 && atype < sybylAtomicNumbers.length) {
                    atno = sybylAtomicNumbers[atype];
                }
                // Types outside the table, or types mapped to 0, are resolved from the symbol
                // instead; if that also gives 0, the line is rejected.
                if (atno == 0) {
                    atno = MolAtom.numOf(sybyl);
                }
                if (atno == 0) {
                    throw new IOException(line_no + ": unknown atom type \"" + sybyl + "\"");
                }
                MolAtom atom = mol.reuseAtom(atno, n);
                atom.setForSpecIsotopeSymbol(sybyl);
                atom.setXYZ(x, y, z);
            }
            if (allAtOrigin) {
                mol.setDim(0);
            }
            pos = 0;
            line = in.readLine();
            line_no++;
            if (line == null || line.length() < 4) {
                throw new IOException(line_no + ": line too short");
            }
            nb = readField(4);

            for (int i = 0; i < nb; i++) {
                line_no++;
                pos = 0;
                line = in.readLine();
                if (line == null || line.length() < 25) {
                    throw new IOException(line_no + ": bond line too short");
                }
                // The first field is the bond's own index and is discarded. Atom numbers in the
                // file are 1-based, so they are shifted to 0-based indexes.
                readField(4);
                int from = readField(4) - 1;
                int to = readField(4) - 1;
                // The type field is read as 13 columns wide, so it covers the padding before the
                // digits.
                int btype = readField(4 + 9);

                // Type 5 is stored as 4. The only types accepted are 1 to 4 and 8.
                if (btype == 5) {
                    btype = 4;
                }
                if (from < 0 || from >= na || to < 0 || to >= na || btype < 1 ||
                    btype > 4 && btype != 8) {
                    throw new IOException(line_no + ": bond error");
                }
                mol.add(new MolBond(mol.getAtom(from), mol.getAtom(to), btype));

            }
            pos = 0;
            line_no++;
            line = in.readLine();
            if (line == null || line.length() < 4) {
                throw new IOException(line_no + ": line too short");
            }
            if (readField(4) != 0) {
                throw new IOException(line_no + ": wrong last line");
            }
            mol.endReuse(na);
            mol.setEndPosition(in.getFilePointer());
        } catch (NumberFormatException ex) {
            throw new IOException(line_no + ": error in line");
        }
        mol.valenceCheck();
        return true;
    }

    public Molecule createMol() {
        return new Molecule();
    }

    public boolean skipToNext() {
        return false;
    }

    /**
     * Reads a right-aligned integer of width len starting at pos, and moves pos past it. Leading
     * spaces count toward the width: with "  12" and len 4, two spaces are skipped, "12" is
     * parsed, and pos becomes 4. A line shorter than the field returns 0.
     */
    private int readField(int len) {
        int fpos = pos;

        if (line.length() < fpos + len) {
            return 0;
        }
        while (line.charAt(fpos) == ' ') {
            fpos++;
            len--;
        }
        pos = fpos + len;
        return Integer.parseInt(line.substring(fpos, pos));
    }
}
