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
    NUMERIC_AGGREGATED_VALUE_PRESERVED {
        @Override
        void reflect(DerivedLedgerLine source, PeriodRange range, DerivedLedgerLine target) {
            long delta = numericDelta(source, range, target);
            if (delta != 0L) {
                target.getWritableLine().distributeToMembers(range, delta);
            }
        }
    },

    /**
     * Numeric line: the difference is added to the writable line.
     */
    NUMERIC {
        @Override
        void reflect(DerivedLedgerLine source, PeriodRange range, DerivedLedgerLine target) {
            long delta = numericDelta(source, range, target);
            if (delta != 0L) {
                target.getWritableLine().updateValue(range, delta);
            }
        }
    },

    /**
     * Boolean line: the raw value passes from any boolean source.
     */
    BOOL {
        @Override
        void reflect(DerivedLedgerLine source, PeriodRange range, DerivedLedgerLine target) {
            boolean sameKind = source != null && source.getValueType().getValueKind() == ValueKind.BOOL;
            setRawValue(sameKind ? source.getRawValue(range) : null, range, target);
        }
    },

    /**
     * Other non-numeric line: the raw value passes only from a source of the same value type.
     */
    NON_NUMERIC {
        @Override
        void reflect(DerivedLedgerLine source, PeriodRange range, DerivedLedgerLine target) {
            boolean sameType = source != null && source.getValueType() == target.getValueType();
            setRawValue(sameType ? source.getRawValue(range) : null, range, target);
        }
    };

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
     * Writes the value of source over range into target. source may be null.
     */
    abstract void reflect(DerivedLedgerLine source, PeriodRange range, DerivedLedgerLine target);

    /**
     * New value less the old one; a missing or non-summable source counts as 0.
     */
    private static long numericDelta(DerivedLedgerLine source, PeriodRange range, DerivedLedgerLine target) {
        long oldValue = target.getValue(range);
        long newValue = source != null && source.getRules().isSummable() ? source.getValue(range) : 0L;
        return newValue - oldValue;
    }

    private static void setRawValue(Object newValue, PeriodRange range, DerivedLedgerLine target) {
        Object oldValue = target.getRawValue(range);
        if (!ArrayUtil.isEqual(oldValue, newValue)) {
            target.setRawValue(range, newValue);
        }
    }
}
