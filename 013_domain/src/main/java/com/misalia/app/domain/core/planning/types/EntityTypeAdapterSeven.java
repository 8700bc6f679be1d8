package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerDefinitionId;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to LedgerDefinitionId; it holds no state.
 */
public final class EntityTypeAdapterSeven extends IdentifierType
{
    public EntityTypeAdapterSeven() {super( LedgerDefinitionId.class );}

}
