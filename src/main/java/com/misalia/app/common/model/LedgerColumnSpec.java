package com.misalia.app.common.model;

import com.misalia.app.common.document.LedgerMapping;

/**
 * A document spec's import settings as the document-spec editor's range tab edits them
 * ({@code document.ImportSpec} holds them; the same as {@link LedgerMapping}).
 */
public interface LedgerColumnSpec extends LedgerMapping {

    /** Whether the values are imported (the range tab's ledger toggle). */
    default boolean isTargetEnabled() {
        return isEnabled();
    }

    default void setTargetEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /** The fields of the imported file. */
    com.misalia.app.common.fieldspec.SpecBuilder getOptions();

    default com.misalia.app.common.fieldspec.SpecBuilder getFields() {
        return getOptions();
    }

    void setTargetLedgerLabel(com.misalia.basis.label.Label ledger);

    /** The label of the ledger that the values are imported into (the range tab's ledger choice). */
    default com.misalia.basis.label.Label getLedgerType() {
        return getTargetLedgerLabel();
    }

    default void setLedgerType(com.misalia.basis.label.Label ledger) {
        setTargetLedgerLabel(ledger);
    }

    /** The header lines to skip (the range tab's index). */
    default int getColumnIndex() {
        return getHeaderLineCount();
    }

    default void setColumnIndex(int index) {
        setHeaderLineCount(index);
    }
}
