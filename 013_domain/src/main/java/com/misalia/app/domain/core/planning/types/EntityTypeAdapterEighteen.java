package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.AuthorityId;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to AuthorityId; it holds no state.
 */
public final class EntityTypeAdapterEighteen extends IdentifierType
{
    public EntityTypeAdapterEighteen() {super( AuthorityId.class );}

}
