/*
 * Tests reading molfiles through MolLoader and MRecordImporter. A molecule built in code is
 * written with toMolfile and read back, and every atom's element, charge, implicit H count and
 * coordinates, and every bond's flags and end atoms, must match. Text that is not a molfile, or a
 * molfile with a broken atom line, must raise MRecordParseException. The helper encodes the text
 * as ISO-8859-1 bytes, the charset MolLoader decodes with when it peeks at the stream.
 */
package beldetia.marvin.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import beldetia.formats.MolInputStream;
import beldetia.marvin.util.MolLoader;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MRecordImporterTest {
    private static MRecordImporter importer(String text) throws IOException, MRecordParseException {
        return MolLoader.createImporter(
                new MolInputStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1))), null);
    }

    @Test
    public void writtenMolfileReadsBackTheSame() throws Exception {
        Molecule m = new Molecule();
        int[] atnos = {6, 7, 8, 6, 6, 6, 17};
        for (int i = 0; i < atnos.length; i++) {
            // X grows by 1.5 per atom while y alternates between -0.25 and 0.75, since i % 2 is 0
            // or 1, giving a zigzag of seven atoms.
            MolAtom a = new MolAtom(atnos[i], 1.5 * i, i % 2 - 0.25);
            m.add(a);
        }
        m.getAtom(1).setCharge(1);
        m.getAtom(2).setCharge(-1);
        m.getAtom(0).setImplicitHcount(0);
        // Some values add bits 16, 32 or 48 to the low bits, and the readback must return each
        // value unchanged.
        int[] flags = {1 | 16, 2, 3, 1 | 32, 4, 1 | 48};
        for (int i = 0; i < flags.length; i++) {
            // Bond i joins atom i to atom i + 1, which the index checks on each read bond rely on.
            m.add(new MolBond(m.getAtom(i), m.getAtom(i + 1), flags[i]));
        }
        String molfile = m.toMolfile();
        MRecordImporter importer = importer(molfile);
        Molecule r = (Molecule) importer.readDoc().getMainMoleculeGraph();
        importer.close();
        assertEquals(m.getAtomCount(), r.getAtomCount());
        for (int i = 0; i < m.getAtomCount(); i++) {
            MolAtom a = m.getAtom(i);
            MolAtom b = r.getAtom(i);
            assertEquals(a.getAtno(), b.getAtno());
            assertEquals(a.getCharge(), b.getCharge());
            assertEquals(a.getImplicitHcount(), b.getImplicitHcount());
            assertEquals(a.getX(), b.getX(), 1e-4);
            assertEquals(a.getY(), b.getY(), 1e-4);
        }
        assertEquals(m.getBondCount(), r.getBondCount());
        for (int i = 0; i < m.getBondCount(); i++) {
            MolBond b = r.getBond(i);
            assertEquals(flags[i], b.getFlags());
            assertEquals(i, r.indexOf(b.getAtom1()));
            assertEquals(i + 1, r.indexOf(b.getAtom2()));
        }
    }

    @Test
    public void unreadableTextIsAParseError() throws Exception {
        try {
            // This text has no fourth line ending in V2000 and no M  END line, so createImporter
            // rejects it before any importer is built.
            importer("just some text\n");
            fail("not a molfile");
        } catch (MRecordParseException expected) {
        }
        // This text passes MolLoader's check because its fourth line ends with V2000, so the error
        // has to come from readDoc meeting the garbage atom line.
        MRecordImporter importer = importer("name\n\n\n  1  0  0  0  0  0  0  0  0  0999 V2000\n  garbage\nM  END\n");
        try {
            importer.readDoc();
            fail("broken atom line");
        } catch (MRecordParseException expected) {
        }
    }
}
