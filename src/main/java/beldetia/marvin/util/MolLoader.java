package beldetia.marvin.util;

import beldetia.formats.MolInputStream;
import beldetia.marvin.io.MRecordImporter;
import beldetia.marvin.io.MRecordParseException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Creates the importer for a molecule stream.
 */
public class MolLoader {
    /** How many bytes are looked at to recognise the format. */
    private static final int PEEK_SIZE = 8192;

    /**
     * @param in     the stream
     * @param format unused: the format is recognised from the stream
     * @throws MRecordParseException if the stream does not hold a molfile
     */
    public static MRecordImporter createImporter(MolInputStream in, String format)
            throws IOException, MRecordParseException {
        InputStream s = in.markSupported() ? in : new BufferedInputStream(in);
        if (!isMolfile(s)) {
            throw new MRecordParseException("Unrecognized molecule format");
        }
        return new MRecordImporter(s);
    }

    /**
     * Peeks at the start of the stream: a molfile has its V2000 counts line as the 4th line, or an
     * <code>M  END</code> line.
     */
    private static boolean isMolfile(InputStream in) throws IOException {
        in.mark(PEEK_SIZE);
        byte[] head = in.readNBytes(PEEK_SIZE);
        in.reset();
        String text = new String(head, StandardCharsets.ISO_8859_1);
        String[] lines = text.split("\r?\n");
        return lines.length > 3 && lines[3].trim().endsWith("V2000") || text.contains("\nM  END");
    }
}
