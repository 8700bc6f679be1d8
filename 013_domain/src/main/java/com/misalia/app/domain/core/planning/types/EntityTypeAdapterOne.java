package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.AccessPermissionTypeId;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to AccessPermissionTypeId; it holds no state.
 */
public final class EntityTypeAdapterOne extends IdentifierType
{
    public EntityTypeAdapterOne() {super( AccessPermissionTypeId.class );}

}
