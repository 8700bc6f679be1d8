package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.util.lang.ArrayUtil;

/**
 * How the values of a line are reflected into it when its ledger instance is cleared. The line
 * takes the values of the line with the same member key in the parent instance; a line without
 * such a source is reflected as empty (0 or no value), just as reflectTo reflects a source of
 * another kind.
 */
enum ReflectionMode {

    /**
     * Numeric line of a ledger that preserves editable aggregated values: the difference is
     * spread over the members, as writeValue does with expanded column dimensions.
     */
    NUMERIC_AGGREGATED_VALUE_PRESERVED,

    /**
     * Numeric line: the difference is added to the writable line.
     */
    NUMERIC,

    /**
     * Boolean line: the raw value passes from any boolean source.
     */
    BOOL,

    /**
     * Other non-numeric line: the raw value passes only from a source of the same value type.
     */
    NON_NUMERIC;

    /**
     * The line whose values are reflected into the given line: the line with the same member key
     * in the parent instance, or null for a root instance or a key without values there.
     */
    DerivedLedgerLine sourceFor(DerivedLedgerLine line) {
        LocalLedgerInstance parent = line.ledger.parent;
        if (parent == null) {
            return null;
        }
        return parent.getLineFor(line.getMemberKey());
    }

    /**
     * Writes the value of source over range into target. source may be null. A numeric line
     * takes the new value less the old one, a missing or non-summable source counting as 0; any
     * other line takes the raw value when it differs.
     */
    void reflect(DerivedLedgerLine source, PeriodRange range, DerivedLedgerLine target) {
        if (this == NUMERIC_AGGREGATED_VALUE_PRESERVED || this == NUMERIC) {
            long oldValue = target.getValue(range);
            long newValue = source != null && source.getRules().isSummable() ? source.getValue(range) : 0L;
            long delta = newValue - oldValue;
            if (delta == 0L) {
                return;
            }
            if (this == NUMERIC) {
                target.getWritableLine().updateValue(range, delta);
            } else {
                target.getWritableLine().distributeToMembers(range, delta);
            }
            return;
        }
        boolean passes = source != null && (this == BOOL
                ? source.getValueType().getValueKind() == ValueKind.BOOL
                : source.getValueType() == target.getValueType());
        Object newValue = passes ? source.getRawValue(range) : null;
        if (!ArrayUtil.isEqual(target.getRawValue(range), newValue)) {
            target.setRawValue(range, newValue);
        }
    }
}
