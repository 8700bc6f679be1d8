package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerRefHolder;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to LedgerRefHolder; it holds no state.
 */
public final class EntityTypeAdapterEleven extends IdentifierType
{
    public EntityTypeAdapterEleven() {super( LedgerRefHolder.class );}

}
