/*
 * BlobUserType bound to BlobValue, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.BlobValue;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterTwentyOne extends BlobUserType
{
    public EntityTypeAdapterTwentyOne() {super( BlobValue.class );}

}
