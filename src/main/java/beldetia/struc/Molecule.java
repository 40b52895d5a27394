package beldetia.struc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A molecule: a name, a dimension (0 = no coordinates, 2 or 3), atoms and
 * bonds. An import reuses one Molecule for every molecule it reads.
 */
public class Molecule {
    // highest usual valence by atomic number; 0 = not checked
    private static final int[] MAX_VALENCE = new int[54];

    static {
        String table = "H 1 Li 1 C 4 N 3 O 2 F 1 Na 1 Al 3 Si 4 P 5 S 6 Cl 1"
            + " K 1 Ca 2 Br 1 I 1";
        String[] t = table.split(" ");
        // Each pair sets MAX_VALENCE[atno]. "C 4" sets index 6 to 4, and "I 1" sets index 53, the
        // last slot of the 54.
        for (int i = 0; i < t.length; i += 2)
            MAX_VALENCE[MolAtom.numOf(t[i])] = Integer.parseInt(t[i+1]);
    }

    private final List<MolAtom> atoms = new ArrayList<MolAtom>();
    private final List<MolBond> bonds = new ArrayList<MolBond>();
    private String name;
    /**
     * Stays 2 until a reader sets it, and clearForImport resets it to 2.
     */
    private int dim = 2;
    private long startPosition;
    private long endPosition;

    /** Removes the bonds and the name and sets the dimension back to 2. */
    public void clearForImport(String format) {
        // Atoms are kept so reuseAtom can overwrite them in place, and endReuse drops the surplus.
        // The byte positions are not reset.
        bonds.clear();
        name = null;
        dim = 2;
    }

    /**
     * Gives atom i as a new atom of the element, appended when the molecule
     * has fewer atoms.
     */
    public MolAtom reuseAtom(int atno, int i) {
        // Always a new MolAtom, so references to the old atom no longer match any atom of the
        // molecule. Pass i in order 0, 1, 2…, because an i past the end appends at getAtomCount(),
        // not at i.
        MolAtom atom = new MolAtom(atno);
        if (i < atoms.size())
            atoms.set(i, atom);
        else
            atoms.add(atom);
        return atom;
    }

    /** Drops the atoms past the first n. */
    public void endReuse(int n) {
        // An n above getAtomCount() throws, and an n equal to it removes nothing.
        atoms.subList(n, atoms.size()).clear();
    }

    public void add(MolBond bond) {
        bonds.add(bond);
    }

    public MolAtom getAtom(int i) {
        return atoms.get(i);
    }

    public int getAtomCount() {
        return atoms.size();
    }

    public MolBond getBond(int i) {
        return bonds.get(i);
    }

    public int getBondCount() {
        return bonds.size();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDim() {
        return dim;
    }

    public void setDim(int dim) {
        this.dim = dim;
    }

    /** Gives the byte offset in the stream where the molecule starts. */
    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    /** Gives the byte offset in the stream where the molecule's last line ends. */
    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    /**
     * Marks each atom whose bond orders add up to more than the highest
     * usual valence of its element; aromatic and "any" bonds count 1.
     * Clears the marks it does not set.
     */
    public void valenceCheck() {
        Map<MolAtom, Integer> sums = new HashMap<MolAtom, Integer>();
        for (MolBond b : bonds) {
            // Aromatic (4) and any (8) count 1, while 1, 2 and 3 count their own value. Carbon
            // with four singles and one aromatic sums to 5, which is above 4, so it is marked.
            int order = (b.getType() == 4 || b.getType() == 8) ? 1 : b.getType();
            sums.merge(b.getAtom1(), order, Integer::sum);
            sums.merge(b.getAtom2(), order, Integer::sum);
        }
        for (MolAtom a : atoms) {
            // Atomic numbers from 54 up have no entry and are treated like unlisted elements, so
            // they are never marked.
            int max = a.getAtno() < MAX_VALENCE.length ? MAX_VALENCE[a.getAtno()] : 0;
            // Assigned for every atom, so a mark left from an earlier check is cleared.
            a.valenceError = max > 0 && sums.getOrDefault(a, 0) > max;
        }
    }
}
