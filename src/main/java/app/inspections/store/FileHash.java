package app.inspections.store;

/**
 * The hash of a file's content, written as hexadecimal text.
 */
public interface FileHash {
    String getHex();
}
