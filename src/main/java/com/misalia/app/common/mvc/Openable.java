package com.misalia.app.common.mvc;

/**
 * A window that is opened by one call, which shows it and returns once the user has closed it
 * (the server-URL dialogs).
 */
public interface Openable {

    void open();

    /** Whether the window can be opened now. */
    default boolean isAvailable() {
        return true;
    }
}
