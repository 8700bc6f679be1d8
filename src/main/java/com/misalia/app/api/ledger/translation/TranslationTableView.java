package com.misalia.app.api.ledger.translation;

/**
 * A translation table as the translation services hand it out: its data, and the update from changed data.
 */
public interface TranslationTableView {

    com.misalia.basis.label.Label label();

    /** The table's id, as its custom tables refer to it. */
    TranslationTableId getTableId();

    TranslationTableData toData();

    void applyData(TranslationTableData data, boolean validationEnabled);
}
