package com.misalia.app.common.document;

import com.misalia.basis.validation.BaseLayout;

abstract class AbstractValueTracker {
    final TimestampSource source;
    long timestamp;

    /**
     * refresh runs from this constructor, so a subclass override executes before the subclass's
     * own fields are initialized.
     */
    AbstractValueTracker(TimestampSource source) {
        this.source = source;
        refresh();
    }

    void refresh() {
        timestamp = source.getTimestamp();
    }

    abstract void apply(DocumentSource cellValueSource);

    abstract boolean isReady();

    abstract BaseLayout getHandle();

    abstract BaseLayout createHandle(DocumentSource cellValueSource);
}
