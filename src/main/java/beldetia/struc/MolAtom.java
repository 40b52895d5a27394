package beldetia.struc;

import java.util.Arrays;
import java.util.List;

/**
 * An atom: its element, mass number, coordinates and valence-error mark.
 */
public class MolAtom {
    /**
     * The index plus 1 is the atomic number. "H" at index 0 gives 1, and "Fe" at index 25 gives
     * 26.
     */
    private static final List<String> SYMBOLS = Arrays.asList((
        "H He Li Be B C N O F Ne Na Mg Al Si P S Cl Ar K Ca Sc Ti V Cr Mn Fe"
        + " Co Ni Cu Zn Ga Ge As Se Br Kr Rb Sr Y Zr Nb Mo Tc Ru Rh Pd Ag Cd"
        + " In Sn Sb Te I Xe Cs Ba La Ce Pr Nd Pm Sm Eu Gd Tb Dy Ho Er Tm Yb"
        + " Lu Hf Ta W Re Os Ir Pt Au Hg Tl Pb Bi Po At Rn Fr Ra Ac Th Pa U Np"
        + " Pu Am Cm Bk Cf Es Fm Md No Lr Rf Db Sg Bh Hs Mt Ds Rg Cn Nh Fl Mc"
        + " Lv Ts Og").split(" "));

    private final int atno;
    private int massno;
    private double x, y, z;
    /**
     * Package-private, so Molecule.valenceCheck can set it.
     */
    boolean valenceError;

    /**
     * Package-private. Molecule.reuseAtom creates the atoms.
     */
    MolAtom(int atno) {
        this.atno = atno;
    }

    /**
     * Gives the atomic number of an element symbol ("Fe"), 1 for the
     * hydrogen isotopes "D" and "T", and 0 for anything else.
     */
    public static int numOf(String symbol) {
        if (symbol.equals("D") || symbol.equals("T"))
            return 1;
        // indexOf gives -1 for an unknown symbol, so the result is 0. Matching is case-sensitive,
        // so "fe" also gives 0.
        return SYMBOLS.indexOf(symbol) + 1;
    }

    /** Sets the mass number of "D" (2) and "T" (3); other symbols change nothing. */
    public void setForSpecIsotopeSymbol(String symbol) {
        // Once a mass number is set, a later call with another symbol does not reset it to 0.
        if (symbol.equals("D"))
            massno = 2;
        else if (symbol.equals("T"))
            massno = 3;
    }

    public void setXYZ(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getAtno() {
        return atno;
    }

    /** Gives the mass number, 0 when not set. */
    public int getMassno() {
        return massno;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** Tells whether the last valence check of the molecule marked this atom. */
    public boolean hasValenceError() {
        return valenceError;
    }
}
