package com.misalia.app.common.calc;

import com.misalia.basis.label.Label;

/**
 * Whether a rule's cell is calculated: always, never, or depending on the scenario it is read
 * from.
 */
public enum RuleStructure {
    TRUE,
    FALSE,
    DEPENDS;

    static RuleStructure of(boolean calculated) {
        return calculated ? TRUE : FALSE;
    }

    /** A rule with one fixed answer for every scenario. */
    public boolean isSingle() {
        return this != DEPENDS;
    }

    /** Whether the rule calculates the cell when read from the given scenario. */
    public boolean covers(Label scenario) {
        switch (this) {
            case TRUE:
                return true;
            case FALSE:
                return false;
            default:
                return scenario != null;
        }
    }
}
