package com.misalia.app.common.config;

import com.misalia.lib.report.model.ReportKey;

/**
 * The settings of a ledger listing in a report: the ledger it lists (by key), which side, how
 * many rows, its columns, and the two flags that the listing's editor shows.
 */
public interface ColumnSettings {

    ReportKey getLedgerKey();

    void setLedgerKey(ReportKey key);

    ListingType getType();

    void setType(ListingType type);

    int getRows();

    void setRows(int rows);

    ColumnSet getColumns();

    boolean isPrimary();

    void setPrimary(boolean primary);

    boolean isSecondary();

    void setSecondary(boolean secondary);
}
