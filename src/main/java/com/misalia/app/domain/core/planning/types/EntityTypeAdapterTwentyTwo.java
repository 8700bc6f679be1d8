/*
 * BlobUserType bound to ScenarioDocument by passing its class to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.ScenarioDocument;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterTwentyTwo extends BlobUserType
{
    public EntityTypeAdapterTwentyTwo() {super( ScenarioDocument.class );}

}
