package beldetia.struc;

/**
 * A bond between two atoms; its type is 1, 2 or 3 for the order, 4 for
 * aromatic and 8 for any.
 */
public class MolBond {
    private final MolAtom atom1;
    private final MolAtom atom2;
    private final int type;

    /**
     * The atoms are held by reference, and valenceCheck and atom lookups compare them by identity.
     */
    public MolBond(MolAtom atom1, MolAtom atom2, int type) {
        this.atom1 = atom1;
        this.atom2 = atom2;
        this.type = type;
    }

    public MolAtom getAtom1() {
        return atom1;
    }

    public MolAtom getAtom2() {
        return atom2;
    }

    public int getType() {
        return type;
    }
}
