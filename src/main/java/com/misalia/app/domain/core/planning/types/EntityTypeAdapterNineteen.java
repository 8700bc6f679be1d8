/*
 * BlobUserType bound to ParticipantKey by passing its class to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterNineteen extends BlobUserType
{
    public EntityTypeAdapterNineteen() {super( ParticipantKey.class );}

}
