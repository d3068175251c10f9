/*
 * Checked exception with an optional message and cause, so callers must catch or declare it; each
 * constructor forwards to Exception.
 */
package com.jalmevio.surveys.api.errors;

public class StorageRequiredException extends Exception {
    public StorageRequiredException() {
    }

    public StorageRequiredException(String message) {
        super(message);
    }

    public StorageRequiredException(String message, Throwable cause) {
        super(message, cause);
    }

    public StorageRequiredException(Throwable cause) {
        super(cause);
    }
}
