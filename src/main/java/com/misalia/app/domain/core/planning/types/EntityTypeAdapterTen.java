/*
 * BlobUserType bound to LedgerIdUuidHolder, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerIdUuidHolder;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterTen extends BlobUserType
{
    public EntityTypeAdapterTen() {super( LedgerIdUuidHolder.class );}

}
