/*
 * Parses one molecule from fixed-column Sybyl text into a Molecule. readMol reads five parts in
 * order: a header with the atom count and name, one line per atom, a bond-count line, one line per
 * bond, and a closing line that must hold 0. The current line and the column cursor pos are shared
 * fields that readField reads and advances, so pos is reset to 0 before each line's fields.
 * initMolImport must supply the stream first, and skipping is not offered.
 */
package beldetia.marvin.io.formats.tripos;

import beldetia.formats.MolFormatException;
import beldetia.formats.MolInputStream;
import beldetia.marvin.io.MolImportModule;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import java.io.IOException;
import java.util.StringTokenizer;

/**
 * SybylImport imports a molecule from a file in Sybyl format.
 */
public class SybylImport extends MolImportModule {
    private String   line;
    private int      pos;
    private MolInputStream input;

    /**
     * Maps a Sybyl type index to an atomic number. It is filled once from TYPES, and a 0 entry
     * makes readMol fall back to the symbol at the end of the atom line.
     */
    private static int[] sybylAtomicNumbers = new int[35];
    static {
        final String TYPES = "0 6 6 6 6 7 7 7 8 8 16 7 15 1 35 17 9 53 16 7"+
            " 0 11 19 20 3 13 0 14 7 16 16 7 6 6 6 ";
        StringTokenizer st = new StringTokenizer(TYPES);
        for (int i=0; st.hasMoreElements(); i++)
            sybylAtomicNumbers[i] = Integer.parseInt(st.nextToken());
    }

    public void initMolImport(MolInputStream in) throws IOException {
        input = in;
    }

    public boolean readMol(Molecule mol) throws IOException {
        boolean allAtOrigin = true;
        int num; //number of atoms
        int ln = 1;
        MolInputStream in = input;
        try {
            pos = 0;
            if ((line=in.readLine()) == null || line.length() < 28)
                return false;
            // Atom count comes from columns 0-3. The name comes from columns 8-27, hence the
            // 28-character minimum.
            num = readField(4);
            mol.clearForImport("sybyl");
            mol.setName(line.substring(8,28).trim());
            for (int i=0; i < num; i++) {
                pos = 0;
                ln++;
                if ((line=in.readLine()) == null || line.length() < 36)
                    throw new MolFormatException(ln+": atom line too short");
                // Atom line columns are: type index 4-7, x 8-16, y 17-25, z 26-34, and the symbol
                // from 35 on.
                int at = Integer.parseInt(line.substring(4,8).trim());
                double x = Double.valueOf(line.substring(8,17)).doubleValue();
                double y = Double.valueOf(line.substring(17,26)).doubleValue();
                double z = Double.valueOf(line.substring(26,35)).doubleValue();
                // x and y within ±5E-5 count as the origin. A z outside that band makes the
                // molecule 3D. For example, (0.00001, 0, 0) counts as the origin but (0, 0, 0.2)
                // does not.
                boolean atOrigin = (x > -50E-6) && (x < 50E-6) && (y > -50E-6) &&
                                   (y < 50E-6);
                if (z < -50E-6 || z > 50E-6) {
                    mol.setDim(3);
                    atOrigin = false;
                }
                if (allAtOrigin && !atOrigin) allAtOrigin = false;
                String isotsyb;
                int atomicno = 0;
                if (at >= 0 && at < sybylAtomicNumbers.length) atomicno = sybylAtomicNumbers[at];
                isotsyb = line.substring(35);
                if (atomicno == 0) atomicno = MolAtom.numOf(isotsyb);
                if (atomicno==0)
                    throw new MolFormatException(ln+": unknown atom type \""+
                                                 isotsyb+"\"");
                MolAtom atom = mol.reuseAtom(atomicno,i);
                atom.setForSpecIsotopeSymbol(isotsyb);
                atom.setXYZ(x,y,z);
            }
            // If every atom sat at the origin, the dimension becomes 0.
            if (allAtOrigin) mol.setDim(0);
            pos = 0;
            ln++;
            if ((line=in.readLine()) == null || line.length() < 4)
                throw new MolFormatException(ln+": line too short");
            int nbonds = readField(4);
            for (int i=0; i < nbonds; i++) {
                ln++;
                pos = 0;
                if ((line=in.readLine()) == null || line.length() < 25)
                    throw new MolFormatException(ln+": bond line too short");
                // The first 4-column field is skipped. Columns 4-7 and 8-11 hold 1-based atom
                // indices, and the order fills the next 13 columns.
                readField(4);
                int bfrom = readField(4)-1;
                int bto = readField(4)-1;

                int bord = readField(13);
                // Order 5 is read as 4. After that only orders 1-4 and 8 pass, with both indices
                // in 0..num-1.
                if (bord == 5) bord = 4;
                if ((bfrom<0 || bfrom >= num) ||
                    (bto<0 || bto >= num) ||
                    (bord < 1 || (bord>4 && bord != 8)))
                    throw new MolFormatException(ln+": bond error");
                mol.add(new MolBond(mol.getAtom(bfrom),mol.getAtom(bto),bord));

            }
            pos = 0;
            ln++;
            if ((line=in.readLine()) == null || line.length() < 4)
                throw new MolFormatException(ln+": line too short");
            if (readField(4) != 0) throw new MolFormatException(ln+": wrong last line");
            mol.endReuse(num);
        } catch (NumberFormatException e) {
            throw new MolFormatException(ln+": error in line");
        }
        mol.valenceCheck();
        return true;
    }

    public Molecule createMol() {
        return new Molecule();
    }

    public boolean isSkippingSupported() {
        return false;
    }

    public boolean skipMol() {
        return false;
    }

    public boolean skipToNext() {
        return false;
    }

    // Reads a fixed-width integer field from the current position of the line,
    // skipping leading spaces; returns 0 if the line is too short.
    private int readField(int len) {
        int p = pos;
        if (line.length() < p+len) return 0;
        // Leading spaces shrink len as p advances, so pos lands at the field's end. For example, "
        // 5" at pos 0 with len 4 gives p=3 and len=1, returns 5, and sets pos to 4.
        while (line.charAt(p) == ' ') { p++; len--; }
        return Integer.parseInt(line.substring(p,pos=p+len));
    }

}
