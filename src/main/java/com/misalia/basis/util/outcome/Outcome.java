package com.misalia.basis.util.outcome;

import java.io.Serializable;

/**
 * The outcome of a job's run.
 */
public final class Outcome implements Serializable {

    private static final long serialVersionUID = 1L;

    /** A job that has not started has no outcome yet. */
    public static final Outcome NONE = new Outcome();

    private Outcome() {
    }
}
