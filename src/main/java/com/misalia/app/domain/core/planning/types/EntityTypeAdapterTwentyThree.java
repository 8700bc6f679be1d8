/*
 * BlobUserType bound to BlobReference by passing its class to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.BlobReference;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterTwentyThree extends BlobUserType
{
    public EntityTypeAdapterTwentyThree() {super( BlobReference.class );}

}
