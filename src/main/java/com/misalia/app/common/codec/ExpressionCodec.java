package com.misalia.app.common.codec;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ledger.MetadataDiff;

/**
 * The registry that the expressions of a form's specs are read and written against: the held
 * registry with the metadata that a load brought merged in.
 */
public final class ExpressionCodec {

    private final LedgerRegistry registry;

    private ExpressionCodec(final LedgerRegistry registry) {
        this.registry = registry;
    }

    /** The held registry with the loaded metadata merged in ({@link LedgerRegistry#merge}). */
    public static ExpressionCodec of(final LedgerRegistry held, final MetadataDiff loaded) {
        return new ExpressionCodec(LedgerRegistry.merge(held, loaded));
    }

    public LedgerRegistry getRegistry() {
        return registry;
    }
}
