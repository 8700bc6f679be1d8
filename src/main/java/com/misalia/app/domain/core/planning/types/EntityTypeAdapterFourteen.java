/*
 * BlobUserType bound to LedgerRefHolderC by passing its class to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerRefHolderC;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterFourteen extends BlobUserType
{
    public EntityTypeAdapterFourteen() {super( LedgerRefHolderC.class );}

}
