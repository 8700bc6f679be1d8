/*
 * BlobUserType bound to LedgerKeyHolder, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerKeyHolder;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterTwelve extends BlobUserType
{
    public EntityTypeAdapterTwelve() {super( LedgerKeyHolder.class );}

}
