package com.misalia.app.domain.process.definitions;

/**
 * A condition on a process of the catalog that a field of the process administration shows for
 * the selected process (for example whether its status allows an action).
 */
public interface FilterField {

    /** Whether the process meets the condition. */
    boolean accepts(ProcessEntry entry);
}
