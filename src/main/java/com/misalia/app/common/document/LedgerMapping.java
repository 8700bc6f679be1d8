package com.misalia.app.common.document;

import com.misalia.app.common.model.ColumnKind;
import com.misalia.basis.label.Label;

/**
 * A document spec's import settings as the Contributor's import tab edits them ({@link ImportSpec}
 * holds them): whether import is enabled (the option), whether the ledger's close warning is
 * ignored (the secondary flag), the header lines to skip (the count), the target ledger and the
 * sign type of the imported values (the column kind).
 */
public interface LedgerMapping {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isIgnoreCloseWarning();

    void setIgnoreCloseWarning(boolean ignoreCloseWarning);

    int getHeaderLineCount();

    void setHeaderLineCount(int numberOfHeaderLines);

    Label getTargetLedgerLabel();

    DocumentContext2 getSignType();

    void setSignType(DocumentContext2 signType);

    default boolean isOptionEnabled() {
        return isEnabled();
    }

    default void setOptionEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    default boolean isSecondaryEnabled() {
        return isIgnoreCloseWarning();
    }

    default void setSecondaryEnabled(boolean enabled) {
        setIgnoreCloseWarning(enabled);
    }

    /** The fields of the import: what the values and the labels are read from. */
    com.misalia.app.common.fieldspec.SpecBuilder getOptions();

    default com.misalia.app.common.fieldspec.SpecBuilder getColumns() {
        return getOptions();
    }

    default int getCount() {
        return getHeaderLineCount();
    }

    default void setCount(int count) {
        setHeaderLineCount(count);
    }

    /** The label of the ledger that the values are imported into; null when the file gives it. */
    default Label getLedgerReference() {
        return getTargetLedgerLabel();
    }

    default ColumnKind getColumnKind() {
        return getSignType();
    }

    default void setColumnKind(ColumnKind kind) {
        setSignType((DocumentContext2) kind);
    }

    /** The import tab picked a sign type. */
    default void select(ColumnKind kind) {
        setColumnKind(kind);
    }

    /** The import tab picked the target ledger (null: the file gives it). */
    default void select(Label ledger) {
        setTargetLedgerLabel(ledger);
    }

    void setTargetLedgerLabel(Label ledger);
}
