/*
 * BlobUserType bound to LedgerSettingHolder by passing its class to the superclass constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.LedgerSettingHolder;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterFifteen extends BlobUserType
{
    public EntityTypeAdapterFifteen() {super( LedgerSettingHolder.class );}

}
