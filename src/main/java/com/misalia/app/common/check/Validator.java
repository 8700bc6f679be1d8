package com.misalia.app.common.check;

import java.util.List;

import com.misalia.app.common.editing.operation.EditOperation;

/**
 * Decides from the check results of a process instance whether an edit may go on, and which
 * edit then applies.
 */
public interface Validator {

    /**
     * @param results the check results of the instance
     * @param current the edit applied before; null for none
     * @param weak whether a warning lets the edit go on
     * @return whether the edit may go on
     */
    boolean validate(List<CheckResult> results, Object current, boolean weak);

    /** The edit that the last validation found to apply. */
    EditOperation getOperation();
}
