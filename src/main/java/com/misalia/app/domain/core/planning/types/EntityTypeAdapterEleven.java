/*
 * BlobUserType bound to LedgerRefHolder by passing its class to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerRefHolder;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterEleven extends BlobUserType
{
    public EntityTypeAdapterEleven() {super( LedgerRefHolder.class );}

}
