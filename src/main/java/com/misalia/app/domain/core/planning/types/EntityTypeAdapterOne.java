/*
 * BlobUserType bound to AccessPermissionTypeIdImpl by passing its class to the superclass
 * constructor.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.domain.core.ledger.AccessPermissionTypeIdImpl;
import com.misalia.basis.type.BlobUserType;

public final class EntityTypeAdapterOne extends BlobUserType
{
    public EntityTypeAdapterOne() {super( AccessPermissionTypeIdImpl.class );}

}
