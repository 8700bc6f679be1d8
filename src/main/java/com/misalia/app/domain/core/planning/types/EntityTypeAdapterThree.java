/*
 * BlobUserType bound to AuthorityFile, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.AuthorityFile;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterThree extends BlobUserType
{
    public EntityTypeAdapterThree() {super( AuthorityFile.class );}

}
