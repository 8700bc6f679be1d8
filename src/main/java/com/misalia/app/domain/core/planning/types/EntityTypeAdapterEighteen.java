/*
 * BlobUserType bound to AuthorityId, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.AuthorityId;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterEighteen extends BlobUserType
{
    public EntityTypeAdapterEighteen() {super( AuthorityId.class );}

}
