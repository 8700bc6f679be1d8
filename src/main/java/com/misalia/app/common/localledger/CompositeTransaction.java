package com.misalia.app.common.localledger;

import java.util.List;

/**
 * Groups multiple {@link LedgerTransaction} objects so they can be committed
 * or cancelled as an unit.
 */
public final class CompositeTransaction implements LedgerTransaction {

    /**
     * The list is kept as given, so later changes by the caller affect every operation.
     */
    private final List<LedgerTransaction> parts;

    public CompositeTransaction(final List<LedgerTransaction> parts) {
        this.parts = parts;
    }

    /**
     * Prepares all component transactions.
     */
    @Override
    public void prepare() {
        // Parts run in list order; an exception stops the loop, leaving later parts untouched and
        // earlier ones already done.
        for (final var part : this.parts) {
            part.prepare();
        }
    }

    /**
     * Commits all component transactions.
     */
    @Override
    public void commit() {
        for (final var part : this.parts) {
            part.commit();
        }
    }

    /**
     * Commits all component transactions in replacing mode.
     */
    @Override
    public void commitReplacing(final int timestamp) {
        for (final var part : this.parts) {
            // Every part receives the same timestamp.
            part.commitReplacing(timestamp);
        }
    }

    /**
     * Cancels all component transactions.
     */
    @Override
    public void cancel() {
        for (final var part : this.parts) {
            part.cancel();
        }
    }

}
