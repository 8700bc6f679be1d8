package com.misalia.app.common.spec;

import com.misalia.app.common.document.ValidationLevel;

/**
 * A cell's validation rule as the document-spec editor's validation panel edits it
 * ({@code document.ValidationSpec} is one): its type is the rule's level.
 */
public interface ValidationRule extends com.misalia.app.common.document.ValidationRule {

    default RuleType getType() {
        return getLevel();
    }

    default void setType(RuleType type) {
        setLevel((ValidationLevel) type);
    }
}
