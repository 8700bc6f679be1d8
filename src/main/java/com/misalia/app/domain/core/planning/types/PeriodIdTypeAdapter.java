/*
 * BlobUserType bound to BlobStream, whose class is handed to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.BlobStream;
import com.misalia.basis.type.BlobUserType;

public final class PeriodIdTypeAdapter extends BlobUserType
{
    public PeriodIdTypeAdapter() {super( BlobStream.class );}

}
