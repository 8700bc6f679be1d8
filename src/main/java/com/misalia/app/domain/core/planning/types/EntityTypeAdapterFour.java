/*
 * BlobUserType bound to DimensionId, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterFour extends BlobUserType
{
    public EntityTypeAdapterFour() {super( DimensionId.class );}

}
