package com.misalia.app.api.domain.operation;

import com.misalia.app.model.design.access.RecordRepository;

import java.io.Serializable;

/**
 * Work on an application that the licence must allow: opening it in the Manager.
 */
public final class Operation implements Serializable {
    private static final long serialVersionUID = 1L;

    private final RecordRepository application;

    public Operation(final RecordRepository application) {
        this.application = application;
    }

    /** The application worked on. */
    public RecordRepository getApplication() {
        return application;
    }
}
