package beldetia.marvin.io;

import beldetia.formats.MolInputStream;
import beldetia.struc.Molecule;

import java.io.IOException;

/**
 * Base of the import modules: the host hands over a stream, then reads one
 * molecule after the other into the same Molecule.
 */
public abstract class MolImportModule {
    /** Sets the stream that the molecules are read from. */
    public abstract void initMolImport(MolInputStream in) throws IOException;

    /** Reads the next molecule into mol; false at the end of the stream. */
    public abstract boolean readMol(Molecule mol) throws IOException;

    /** Gives a new molecule to read into. */
    public abstract Molecule createMol();

    /**
     * Tells whether the host may call skipMol and skipToNext.
     */
    public abstract boolean isSkippingSupported();

    public abstract boolean skipMol();

    public abstract boolean skipToNext();
}
