/*
 * Tracker that folds the numeric settings of complete document sources into the inherited
 * timestamp and reports the result as a Decimal handle, which stays empty until a fold happens.
 */
package com.misalia.app.common.document;

import com.misalia.basis.number.Decimal;

final class StateTracker extends AbstractValueTracker {
    /**
     * True until apply folds in a numeric setting; refresh sets it back.
     */
    private boolean pristine;

    StateTracker(TimestampSource source) {
        super(source);
        pristine = true;
    }

    @Override
    void refresh() {
        super.refresh();
        pristine = true;
    }

    @Override
    Decimal createHandle(DocumentSource source) {
        // Incomplete sources and non-numeric settings both yield Decimal.EMPTY.
        if (!source.isComplete()) {
            return Decimal.EMPTY;
        }
        Decimal settings = source.getSettings();
        if (!settings.isNumber()) {
            return Decimal.EMPTY;
        }
        return settings;
    }

    @Override
    void apply(DocumentSource handle) {
        if (handle.isComplete()) {
            Decimal settings = handle.getSettings();
            if (settings.isNumber()) {
                pristine = false;
                // Here source is the inherited TimestampSource, not the handle parameter.
                timestamp = source.combine(timestamp, settings.unscaledValue());
            }
        }
    }

    @Override
    Decimal getHandle() {
        return pristine ? Decimal.EMPTY : Decimal.of(timestamp, Decimal.PRECISION);
    }

    @Override
    boolean isReady() {
        return false;
    }
}
