package com.misalia.scripting.scenario;

import com.misalia.scripting.results.ExecutionResult;

import java.io.Serializable;

/**
 * What a script does when it runs, as its preparation found it: the preprocessed script.
 */
public final class Scenario implements Serializable {
    private static final long serialVersionUID = 1L;

    private final ExecutionResult result;

    public Scenario(final ExecutionResult result) {
        this.result = result;
    }

    /** The preprocessed script. */
    public ExecutionResult getResult() {
        return result;
    }
}
