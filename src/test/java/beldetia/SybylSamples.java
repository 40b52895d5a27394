package beldetia;

import beldetia.formats.MolInputStream;

import java.io.ByteArrayInputStream;

/** Sybyl text for the tests. */
public final class SybylSamples {
    /**
     * Three molecules: a 3D carbon with five bonds (a "D" of type 0 among
     * them, the last aromatic as type 5); a 2D molecule with CRLF line ends,
     * an element from its symbol and one from its type; one atom at the origin.
     */
    public static final String THREE =
          "   6    pentac              \n"
        + "   1   1   0.0000   0.0000   0.0000C\n"
        + "   2   0   1.0000   0.0000   0.0000D\n"
        + "   3  13  -1.0000   0.0000   0.0000H\n"
        + "   4  13   0.0000   1.0000   0.0000H\n"
        + "   5  13   0.0000  -1.0000   0.0000H\n"
        + "   6  13   0.0000   0.0000   1.0000H\n"
        + "   5\n"
        + "   1   1   2            1\n"
        + "   2   1   3            1\n"
        + "   3   1   4            1\n"
        + "   4   1   5            1\n"
        + "   5   1   6            5\n"
        + "   0\n"
        + "   2    ferric              \r\n"
        + "   1   0   1.5000   0.0000   0.0000Fe\r\n"
        + "   2  15   0.0000   1.0000   0.0000Cl\r\n"
        + "   1\r\n"
        + "   1   1   2            1\r\n"
        + "   0\r\n"
        + "   1    origin              \n"
        + "   1   1   0.0000   0.0000   0.0000C\n"
        + "   0\n"
        + "   0\n";

    /** A header of one atom, and a carbon atom line, for malformed molecules. */
    public static final String HEAD = "   1    bad                 \n";
    public static final String ATOM = "   1   1   1.0000   0.0000   0.0000C\n";

    public static MolInputStream stream(String text) {
        // getBytes uses the platform charset. These samples are ASCII, so string indexes equal
        // byte offsets, which the position tests rely on.
        return new MolInputStream(new ByteArrayInputStream(text.getBytes()));
    }
}
