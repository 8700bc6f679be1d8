/*
 * BlobUserType bound to LedgerDefinitionIdImpl by passing its class to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerDefinitionIdImpl;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterSeven extends BlobUserType
{
    public EntityTypeAdapterSeven() {super( LedgerDefinitionIdImpl.class );}

}
