package com.misalia.app.common.config;

import java.util.List;

import com.misalia.app.common.column.LedgerColumn;

/**
 * The columns of a ledger listing: those read from the source ledger and those written to the
 * target.
 */
public interface ColumnSet {

    List<LedgerColumn> getSourceColumns();

    List<LedgerColumn> getTargetColumns();
}
