/*
 * BlobUserType bound to LedgerRefHolderB by passing its class to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerRefHolderB;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterThirteen extends BlobUserType
{
    public EntityTypeAdapterThirteen() {super( LedgerRefHolderB.class );}

}
