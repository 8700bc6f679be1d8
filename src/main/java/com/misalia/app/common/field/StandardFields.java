package com.misalia.app.common.field;

import com.misalia.core.model.types.FieldKey;

/**
 * The fields that every ledger key has: its scenario, its fiscal year, and the key the entries
 * are sorted by.
 */
public final class StandardFields {

    public static final FieldKey SCENARIO = FieldKey.of("#Scenario");

    public static final FieldKey FISCAL_YEAR = FieldKey.of("#FiscalYear");

    public static final FieldKey SORT_KEY = FieldKey.of("#SortKey");

    private StandardFields() {
    }
}
