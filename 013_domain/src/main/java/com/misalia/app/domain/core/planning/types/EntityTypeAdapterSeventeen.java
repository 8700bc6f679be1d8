package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.AuthorityIdentifier;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to AuthorityIdentifier; it holds no state.
 */
public final class EntityTypeAdapterSeventeen extends IdentifierType
{
    public EntityTypeAdapterSeventeen() {super( AuthorityIdentifier.class );}

}
