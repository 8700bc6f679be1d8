package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerEntry;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to LedgerEntry; it holds no state.
 */
public final class EntityTypeAdapterEight extends IdentifierType
{
    public EntityTypeAdapterEight() {super( LedgerEntry.class );}

}
