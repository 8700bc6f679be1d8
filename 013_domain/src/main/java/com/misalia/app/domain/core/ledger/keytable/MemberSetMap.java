package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.basis.util.collection.IntObjectMap;
import com.misalia.basis.util.intset.AbstractIntSet;

/**
 * Concrete type for a dimension's index, so arrays of it can be created without generic array
 * casts.
 */
final class MemberSetMap extends IntObjectMap<AbstractIntSet> {

    public MemberSetMap() {
    }
}
