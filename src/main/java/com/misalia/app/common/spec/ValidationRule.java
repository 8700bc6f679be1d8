package com.misalia.app.common.spec;

import com.misalia.app.common.document.ValidationLevel;
import com.misalia.basis.label.BaseLocalizedText;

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

    /** The rule's expression, as the rule table shows it. */
    default String getExpression() {
        return getRule();
    }

    default void setExpression(String expression) {
        setRule(expression);
    }

    /** The message shown when the rule fails, as the message editor edits it. */
    default BaseLocalizedText getFormat() {
        return getMessage();
    }

    default void setFormat(BaseLocalizedText format) {
        setMessage(format);
    }
}
