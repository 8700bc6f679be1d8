package com.misalia.app.domain.model.access;

/**
 * A fiscal year as the process administration offers it for a new process: the value of a
 * fiscal-year option (the fiscal year's id).
 */
public interface Stage {
}
