package com.misalia.app.common.calc;

import com.misalia.basis.label.Label;

/**
 * Used internally within the calculation framework to record the details of what has changed.
 */
final class ChangeRecord {

    final Label key;
    final boolean inclusive;
    final ChangeOwner owner;

    /**
     * Named values for the inclusive flag, so call sites read as INCLUDE or EXCLUDE rather than a
     * bare boolean.
     */
    static final boolean INCLUDE = true;

    static final boolean EXCLUDE = false;


    ChangeRecord(Label key, boolean inclusive, ChangeOwner owner) {
        this.key = key;
        this.inclusive = inclusive;
        this.owner = owner;
    }

    /**
     * Without an explicit flag, the record is inclusive.
     */
    ChangeRecord(Label key, ChangeOwner owner) {
        this.key = key;
        this.inclusive = INCLUDE;
        this.owner = owner;
    }

}
