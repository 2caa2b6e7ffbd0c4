package org.kroz.activerecord;

/**
 * Stand-in for org.kroz.activerecord (android-active-record, not served here): the library's
 * checked exception.
 */
public class ActiveRecordException extends Exception {
    private static final long serialVersionUID = 1L;

    public ActiveRecordException(String message) {
        super(message);
    }
}
