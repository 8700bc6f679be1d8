package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerIdUuidHolder;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to LedgerIdUuidHolder; it holds no state.
 */
public final class EntityTypeAdapterTen extends IdentifierType
{
    public EntityTypeAdapterTen() {super( LedgerIdUuidHolder.class );}

}
