/*
 * BlobUserType bound to DimensionToken, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.DimensionToken;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterFive extends BlobUserType
{
    public EntityTypeAdapterFive() {super( DimensionToken.class );}

}
