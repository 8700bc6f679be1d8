/*
 * Inverted index for one dimension in LedgerKeyIndex, mapping a member id to its key set.
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.intset.AbstractIntSet;

final class MemberSetMap extends IntKeyedHashMap<AbstractIntSet> {

    public MemberSetMap() {
    }
}
