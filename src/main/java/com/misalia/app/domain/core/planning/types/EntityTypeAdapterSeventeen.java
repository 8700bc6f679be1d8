/*
 * BlobUserType bound to AuthorityIdentifier by passing its class to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.AuthorityIdentifier;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterSeventeen extends BlobUserType
{
    public EntityTypeAdapterSeventeen() {super( AuthorityIdentifier.class );}

}
