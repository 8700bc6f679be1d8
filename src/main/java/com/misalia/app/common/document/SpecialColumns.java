package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

/**
 * The labels of the columns of an imported file that name no dimension.
 */
public final class SpecialColumns {

    /** The column that names the ledger of each line. */
    public static final Label LEDGER = Label.of("#LEDGER");

    private SpecialColumns() {
    }
}
