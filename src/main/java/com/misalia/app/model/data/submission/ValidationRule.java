package com.misalia.app.model.data.submission;

import com.misalia.basis.messages.Subject;

/**
 * The rules that a contribution is checked by before it is uploaded.
 */
public enum ValidationRule implements Subject {

    /** The rules of the workspace as a whole. */
    DEFAULT(true);

    private final boolean level;

    ValidationRule(boolean level) {
        this.level = level;
    }

    /** Whether the rule checks the workspace as a whole rather than one submission. */
    public boolean getLevel() {
        return level;
    }
}
