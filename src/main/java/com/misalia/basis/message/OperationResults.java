package com.misalia.basis.message;

import java.util.Collection;

/**
 * Helpers for the results an operation reports.
 */
public final class OperationResults {

    private OperationResults() {
    }

    /** Whether there is any result. */
    public static boolean hasEntries(Collection<?> results) {
        return results != null && !results.isEmpty();
    }
}
