package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.memberset.MemberSet;

import java.util.Map;
import java.util.Set;

/**
 * Source of ledger data: it is opened, read ledger by ledger into callbacks, and written back
 * through a sink.
 */
public interface LedgerSource {

    /** Whether this source holds data; a source without any gives no balances. */
    boolean isEnabled();

    /** The balances of the ledgers, null for a source without data. */
    BalanceSet balancesFor(Set<LedgerKey> keys);

    void release(Set<LedgerKey> keys);

    LedgerCounts getCounts();

    void open();

    void close();

    boolean isClosed();

    /**
     * Hands the lines of one ledger to the callback: its constraint first, then its values.
     */
    void read(LedgerSchema schema, LedgerKey key, Map<DimensionType, MemberSet[]> memberSets,
              LedgerCallback callback);

    /** The same reading; a source that does not read ignores it. */
    void apply(LedgerSchema schema, LedgerKey key, Map<DimensionType, MemberSet[]> memberSets,
               LedgerCallback callback);

    /** Whether values were written to this source since it was read. */
    boolean hasChanges();

    /** The sink that writes cells back to this source, for a change with the reason. */
    LedgerCellSink newCursor(String reason);

    boolean isReadOnly();

    boolean isCacheable();

    /**
     * Tells the source the keys of the ledgers that the next read or write covers.
     */
    void setKeys(Set<LedgerKey> keys);

    /**
     * Whether the generation of the stored ledgers moved since they were last read.
     */
    boolean isGenerationUpdated();
}
