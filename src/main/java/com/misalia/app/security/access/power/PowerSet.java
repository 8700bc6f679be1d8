package com.misalia.app.security.access.power;

import com.misalia.app.ledger.model.RoleSet;

/**
 * The powers of the signed-in account: its roles ({@link RoleSet}) as the server granted them at
 * sign-in.
 */
public final class PowerSet {
    private final RoleSet roles;

    private PowerSet(final RoleSet roles) {
        this.roles = roles;
    }

    /**
     * @param authority the account's authority as the command bus holds it: its roles, or their
     *        text (the sign-in's privileges, role names separated by commas)
     * @return its powers; null for no authority
     */
    public static PowerSet from(final Object authority) {
        if (authority == null) {
            return null;
        }
        final RoleSet roles = authority instanceof RoleSet ? (RoleSet) authority : RoleSet.parse(authority.toString());
        return new PowerSet(roles);
    }

    public boolean has(final POWER power) {
        return roles.contains(power.getRole());
    }
}
