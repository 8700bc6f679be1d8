/*
 * BlobUserType bound to ApplicationFile, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.ApplicationFile;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterTwo extends BlobUserType
{
    public EntityTypeAdapterTwo() {super( ApplicationFile.class );}

}
