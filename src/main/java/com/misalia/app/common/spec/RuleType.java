package com.misalia.app.common.spec;

import com.misalia.app.common.document.ValidationLevel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The type of a cell's validation rule as the document-spec editor's validation panel chooses it:
 * the rule's level ({@code document.ValidationLevel} is one).
 */
public interface RuleType {

    /** No validation. */
    RuleType NONE = ValidationLevel.NONE;

    /** Every type, in the levels' order. */
    static List<RuleType> getAll() {
        return Collections.unmodifiableList(Arrays.<RuleType>asList(ValidationLevel.values()));
    }
}
