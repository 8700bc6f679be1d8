/*
 * BlobUserType bound to NoticeIdentifier by passing its class to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.NoticeIdentifier;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterSixteen extends BlobUserType
{
    public EntityTypeAdapterSixteen() {super( NoticeIdentifier.class );}

}
