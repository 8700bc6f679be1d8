/*
 * BlobUserType bound to BlobLocator, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.BlobLocator;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterNine extends BlobUserType
{
    public EntityTypeAdapterNine() {super( BlobLocator.class );}

}
