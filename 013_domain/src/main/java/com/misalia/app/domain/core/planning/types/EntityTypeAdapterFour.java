package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to DimensionId; it holds no state.
 */
public final class EntityTypeAdapterFour extends IdentifierType
{
    public EntityTypeAdapterFour() {super( DimensionId.class );}

}
