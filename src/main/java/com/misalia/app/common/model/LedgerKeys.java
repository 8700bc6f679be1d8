package com.misalia.app.common.model;

import com.misalia.app.common.document.SpecialColumns;
import com.misalia.basis.label.Label;

/**
 * The keys of an imported file's fields that name no dimension, as the document-spec editor's
 * range tab knows them.
 */
public final class LedgerKeys {

    /** The field that names the ledger of each line ({@link SpecialColumns#LEDGER}). */
    public static final Label TARGET_LEDGER = SpecialColumns.LEDGER;

    private LedgerKeys() {
    }
}
