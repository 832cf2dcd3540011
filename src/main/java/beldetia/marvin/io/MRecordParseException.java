package beldetia.marvin.io;

/**
 * Thrown when a record of a molecule stream cannot be read as a molecule.
 */
public class MRecordParseException extends Exception {
    public MRecordParseException(String message) {
        super(message);
    }

    public MRecordParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
