// Stand-in for the outside chemistry library: the input stream that molecule importers read.
package beldetia.formats;

import java.io.FilterInputStream;
import java.io.InputStream;

public class MolInputStream extends FilterInputStream {
    public MolInputStream(InputStream in) {
        super(in);
    }
}
