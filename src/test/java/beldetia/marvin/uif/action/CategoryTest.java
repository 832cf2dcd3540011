/*
 * Round-trips a Category through writeExternal and readExternal over in-memory object streams and
 * compares the result with equals.
 */
package beldetia.marvin.uif.action;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class CategoryTest {
    private static Category roundTrip(Category category) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before its bytes are taken, because ObjectOutputStream buffers its
        // output and would otherwise leave part of it unwritten.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            category.writeExternal(out);
        }
        Category read = new Category();
        read.readExternal(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        return read;
    }

    @Test
    public void categoryReadsBackEqual() throws Exception {
        assertEquals(new Category("edit", "Edit"), roundTrip(new Category("edit", "Edit")));
        Category unnamed = roundTrip(new Category("tools"));
        assertEquals(new Category("tools"), unnamed);
        // A category made without a name must not read back equal to one made with an empty name.
        assertNotEquals(new Category("tools", ""), unnamed);
    }
}
