package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.BlobReference;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to BlobReference; it holds no state.
 */
public final class EntityTypeAdapterTwentyThree extends IdentifierType
{
    public EntityTypeAdapterTwentyThree() {super( BlobReference.class );}

}
