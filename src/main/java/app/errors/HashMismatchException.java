package app.errors;

import app.inspections.store.Md5FileHash;

/**
 * A transferred file's MD5 hash differs from the one the server announced.
 */
public final class HashMismatchException extends Exception {
    private final Md5FileHash expected;
    private final Md5FileHash actual;

    public HashMismatchException(Md5FileHash expected, Md5FileHash actual) {
        this.expected = expected;
        this.actual = actual;
    }

    public final Md5FileHash getExpected() {
        return this.expected;
    }

    public final Md5FileHash getActual() {
        return this.actual;
    }
}
