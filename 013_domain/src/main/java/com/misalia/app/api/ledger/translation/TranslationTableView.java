package com.misalia.app.api.ledger.translation;

/**
 * A translation table as the translation services hand it out: its data, and the update from changed data.
 */
public interface TranslationTableView {

    TranslationTableData toData();

    void applyData(TranslationTableData data, boolean validationEnabled);
}
