/*
 * Base for trackers that copy a timestamp from a shared source, once when constructed and again on
 * each refresh; subclasses apply document values, report readiness and create handles.
 */
package com.misalia.app.common.document;

import com.misalia.basis.number.Decimal;

abstract class AbstractValueTracker {
    final TimestampSource source;
    long timestamp;

    AbstractValueTracker(TimestampSource source) {
        this.source = source;
        refresh();
    }

    void refresh() {
        timestamp = source.getTimestamp();
    }

    abstract void apply(DocumentSource cellValueSource);

    abstract boolean isReady();

    abstract Decimal getHandle();

    abstract Decimal createHandle(DocumentSource cellValueSource);
}
