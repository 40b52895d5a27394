/*
 * Splits a Sybyl stream into raw text records without building molecules. readRecord follows the
 * header's atom count and the bond count to know how many lines belong to one molecule, and
 * requires the closing line to parse to 0. nextRecord keeps the record text, while skipRecord
 * gathers none. The file pointer and line count are taken before the header, so a record spans
 * from there to the pointer after the closing line.
 */
package beldetia.marvin.io.formats.tripos;

import beldetia.marvin.io.MRecord;
import beldetia.marvin.io.MRecordParseException;
import beldetia.marvin.io.formats.AbstractMRecordReader;
import beldetia.struc.MPropertyContainer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Record reader class for the Sybyl format.<p>
 * A record consists of a header line starting with the atom count, the atom
 * lines, a line starting with the bond count, the bond lines and a closing
 * line holding 0.
 */
public class SybylRecordReader extends AbstractMRecordReader {
    public SybylRecordReader(InputStream stream, String enc)
                                                 throws IOException {
        super(stream, enc);
    }

    public MRecord nextRecord() throws MRecordParseException, IOException {
        return readRecord(false);
    }

    public MRecord skipRecord()
                 throws MRecordParseException, IOException {
        return readRecord(true);
    }

    private MRecord readRecord(boolean skipping)
                               throws MRecordParseException, IOException {
        int lines = 0;
        // A null buffer marks skipping, and createRecord treats null content the same way.
        StringBuffer sb = skipping ? null : new StringBuffer();
        long spos = getFilePointer();
        int lineno = getLineCount();
        String line = readLine();
        // End of stream before a header means there are no more records.
        if (line == null) return null;
        if (line.trim().length() < 4)
            throw new MRecordParseException(getPosition(),"line too short");
        ++lines;
        appendLine(sb, line);
        int atomcount = 0;
        int bondcount = 0;
        try {
            atomcount = parseField(line, 4);
        } catch (NumberFormatException e) {
            throw new MRecordParseException(getPosition(),
                "invalid number of atoms in \""+line+"\"");
        }
        for (int i=0; i < atomcount; i++) {
            // End of stream inside the atom or bond lines returns null rather than raising an
            // error.
            if ((line = readLine()) == null) return null;
            ++lines;
            appendLine(sb, line);
        }

        if ((line = readLine()) == null || line.length() < 4)
            throw new MRecordParseException(getPosition(),"line too short");
        appendLine(sb, line);
        ++lines;
        try {
            bondcount = parseField(line, 4);
        } catch (NumberFormatException e) {
            throw new MRecordParseException(getPosition(),
                "invalid number of bonds in \""+line+"\"");
        }
        for (int i=0; i < bondcount; i++) {
            if ((line = readLine()) == null) return null;
            ++lines;
            appendLine(sb, line);
        }
        if ((line = readLine()) == null || line.length() < 4)
            throw new MRecordParseException(getPosition(),"line too short");
        ++lines;
        appendLine(sb, line);
        int end = 0;
        try {
            end = parseField(line, 4);
        } catch (NumberFormatException e) {
            throw new MRecordParseException(getPosition(),
                "invalid number in \""+line+"\"");
        }
        // A closing value other than 0 rejects the record.
        if (end != 0) {
            throw new MRecordParseException(getPosition(),
                "wrong last line");
        }
        return lines != 0 ? createRecord(sb != null ? sb.toString() : null,
                                         spos, lineno) : null;
    }

    private MRecord createRecord(String content, long spos, int lineno) {
        boolean isSkip = (content == null);
        int[] pos = endRecord(isSkip);
        // Skipped records get neither content nor a property container.
        MPropertyContainer pc = isSkip ? null : new MPropertyContainer();
        long epos = getFilePointer();
        return new MRecord(spos, epos, lineno, content, pc, pos);
    }

    private int parseField(String line, int len) {
        // Unlike SybylImport.readField, this keeps no cursor and always reads the first len
        // columns. So "  12" gives 12, and a line shorter than len gives 0.
        int p = 0;
        if (line.length() < p+len) return 0;
        while (line.charAt(p) == ' ') { p++; len--;}
        return Integer.parseInt(line.substring(p,p+len)); 
    }
}
