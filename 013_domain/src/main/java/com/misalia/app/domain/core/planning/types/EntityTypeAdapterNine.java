package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.BlobLocator;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to BlobLocator; it holds no state.
 */
public final class EntityTypeAdapterNine extends IdentifierType
{
    public EntityTypeAdapterNine() {super( BlobLocator.class );}

}
