/*
 * Remaps a ledger's keys, dimensions, index arrays and entry sets. LedgerLayout uses
 * IdentityLedgerFilter.INSTANCE when the ledger has no base label, and an IndexRemapper otherwise.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.basis.util.intset.IntSet;

public interface LedgerSchema {

   boolean isEnabled();

   LedgerKey mapTag(LedgerKey tag);

   IndexMapper getMapper();

   Dimension2[] mapDimensions(Dimension2[] dimensions);

   IntSet[] mapEntries(IntSet[] entries);
}
