package beldetia.marvin.io;

import beldetia.struc.MDocument;
import beldetia.struc.Molecule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the molfile records of a stream one by one: the stream holds one molfile, or several
 * separated by <code>$$$$</code> lines (SD file).
 */
public class MRecordImporter {
    private final BufferedReader reader;

    public MRecordImporter(InputStream in) {
        reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
    }

    /**
     * Reads the next record.
     *
     * @return the record's molecule as a document, or null when no record is left
     * @throws MRecordParseException if the record is not a readable molfile
     */
    public MDocument readDoc() throws IOException, MRecordParseException {
        StringBuilder record = new StringBuilder();
        for (String line = reader.readLine(); line != null && !line.startsWith("$$$$"); line = reader.readLine()) {
            record.append(line).append('\n');
        }
        try {
            Molecule molecule = Molecule.fromMolfile(new StringReader(record.toString()));
            return molecule != null ? new MDocument(molecule) : null;
        } catch (IOException e) {
            throw new MRecordParseException(e.getMessage(), e);
        }
    }

    public void close() throws IOException {
        reader.close();
    }
}
