package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.AuthorityFile;
import com.misalia.basis.mapping.IdentifierType;

/**
 * Binds the shared IdentifierType mapping to AuthorityFile; it holds no state.
 */
public final class EntityTypeAdapterThree extends IdentifierType
{
    public EntityTypeAdapterThree() {super( AuthorityFile.class );}

}
