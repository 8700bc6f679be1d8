/*
 * BlobUserType bound to SourceDocument, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.SourceDocument;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterSix extends BlobUserType
{
    public EntityTypeAdapterSix() {super( SourceDocument.class );}

}
