package com.misalia.app.common.localledger;

import com.misalia.basis.util.lang.IndexRange;

import com.misalia.app.common.dimension.model.DimensionType;

import java.util.Map;
import java.util.Set;

/**
 * Source of ledger data.
 */
public interface LedgerSource {

    boolean isEnabled();

    void open();

    void close();

    /**
     * Loads the ledgers identified by the given keys.
     *
     * @param keys Keys of the ledgers to load
     * @return Result of the load
     */
    LoadResult load(Set<LedgerKey> keys);

    /**
     * Unloads the ledgers identified by the given keys.
     *
     * @param keys Keys of the ledgers to unload
     */
    void unload(Set<LedgerKey> keys);

    LedgerCounts getCounts();

    /**
     * isOpen and isClosed are declared as separate queries; nothing here makes one the negation of
     * the other.
     */
    boolean isOpen();

    boolean isClosed();

    /**
     * Fetches cell data for the given key.
     *
     * @param source the ledger schema
     * @param key identifies the ledger (ledger+scenario+fiscalYear)
     * @param limits index ranges per dimension type
     * @param writer receiver of the data
     */
    void fetch(LedgerSchema source, LedgerKey key,
               Map<com.misalia.app.common.dimension.model.DimensionType, com.misalia.basis.util.lang.IndexRange[]> limits,
               LedgerCallback writer);

    /**
     * Looks sinks up by a cell id string, whereas fetch is keyed by LedgerKey.
     */
    LedgerCellSink getSink(String cellId);
}
