package beldetia.marvin.uif.util;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Null-safe string serialization: a flag telling whether a string follows, then the string.
 */
public final class SerialUtils {
    private SerialUtils() {
    }

    public static String readString(final ObjectInput objectInput) throws IOException {
        return objectInput.readBoolean() ? objectInput.readUTF() : null;
    }

    public static void writeString(final ObjectOutput objectOutput, final String s) throws IOException {
        objectOutput.writeBoolean(s != null);
        if (s != null) {
            objectOutput.writeUTF(s);
        }
    }
}
