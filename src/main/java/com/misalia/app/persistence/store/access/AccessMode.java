package com.misalia.app.persistence.store.access;

import com.misalia.app.security.access.power.POWER;
import com.misalia.app.security.access.power.PowerSet;

/**
 * How the signed-in account reaches the documents of an application: as its administrator (root),
 * who may also change what is read-only to others, or as a user.
 */
public enum AccessMode {

    ROOT,

    USER;

    /**
     * @param authority the account's authority as the command bus holds it; null for none
     * @return ROOT where the authority grants the administration power, else USER
     */
    public static AccessMode of(final Object authority) {
        final PowerSet powers = PowerSet.from(authority);
        return powers != null && powers.has(POWER.ADMINISTRATION) ? ROOT : USER;
    }
}
