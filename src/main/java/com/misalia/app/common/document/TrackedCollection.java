package com.misalia.app.common.document;

import java.util.ArrayList;

/**
 * The collections of the documents that a form shows, which it keeps track of while they are
 * shown.
 */
public final class TrackedCollection extends ArrayList<Object> {

    private static final long serialVersionUID = 1L;

    public TrackedCollection(int capacity) {
        super(capacity);
    }
}
