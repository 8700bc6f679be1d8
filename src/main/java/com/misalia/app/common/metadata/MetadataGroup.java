package com.misalia.app.common.metadata;

import com.misalia.base.i18n.types.Symbol;

import java.util.Collection;

/**
 * A group of a {@link MetadataSet}: a ledger, whose columns are its dimensions.
 * {@link com.misalia.app.common.ledger.LedgerMetadata} is one.
 */
public interface MetadataGroup {

    /** The names of the group's columns. */
    Collection<? extends Symbol> getColumns();
}
