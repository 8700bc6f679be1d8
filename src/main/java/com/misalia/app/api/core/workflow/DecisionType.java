package com.misalia.app.api.core.workflow;

/**
 * Where a submission stands: still on its way, or with no one left to act on it.
 */
public enum DecisionType {

    PENDING,
    COMPLETED
}
