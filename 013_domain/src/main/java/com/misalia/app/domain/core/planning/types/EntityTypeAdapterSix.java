package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.SourceDocument;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to SourceDocument; it holds no state.
 */
public final class EntityTypeAdapterSix extends IdentifierType
{
    public EntityTypeAdapterSix() {super( SourceDocument.class );}

}
