package com.misalia.app.common.value;

import com.misalia.basis.number.Decimal;

/**
 * The sign a ledger value is shown and entered with: a stored value is multiplied by it on the way
 * out and on the way in.
 */
public enum Sign {
    PLUS,
    MINUS;

    /**
     * The sign of a cell from its account's calculated flag and its change member's collapsed
     * flag: one of the two turns the sign, both together keep it.
     */
    public static Sign of(boolean calculated, boolean collapsed) {
        return calculated != collapsed ? MINUS : PLUS;
    }

    public Sign negate() {
        return this == PLUS ? MINUS : PLUS;
    }

    public long apply(long value) {
        return this == PLUS ? value : -value;
    }

    public Decimal apply(Decimal value) {
        return this == PLUS || value == null || !value.isNumeric() ? value : Decimal.negate(value);
    }
}
