/*
 * BlobUserType bound to LedgerEntry, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerEntry;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterEight extends BlobUserType
{
    public EntityTypeAdapterEight() {super( LedgerEntry.class );}

}
