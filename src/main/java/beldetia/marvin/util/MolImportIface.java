package beldetia.marvin.util;

import beldetia.formats.MolInputStream;
import beldetia.struc.Molecule;

import java.io.IOException;

/**
 * The older interface of the import modules: the host hands over a stream
 * and an options string, then reads one molecule after the other.
 */
public interface MolImportIface {
    /**
     * The tests pass null options and call this again with a new stream, to start over with the
     * same module.
     */
    void initMolImport(MolInputStream in, String options) throws IOException;

    /** Reads the next molecule into mol; false at the end of the stream. */
    boolean readMol(Molecule mol) throws IOException;

    Molecule createMol();

    boolean skipToNext();
}
