package com.misalia.app.domain.model.entity;

import com.misalia.app.ledger.model.RoleSet;

/**
 * The permissions of the signed-in account: its roles ({@link RoleSet}) as the server granted them
 * at sign-in.
 */
public final class PermissionSet {

    private final RoleSet roles;

    private PermissionSet(final RoleSet roles) {
        this.roles = roles;
    }

    /**
     * @param data the account's authority as the session holds it: its roles, or their text
     * @return its permissions; null for no authority
     */
    public static PermissionSet from(final Object data) {
        if (data == null) {
            return null;
        }
        return new PermissionSet(data instanceof RoleSet ? (RoleSet) data : RoleSet.parse(data.toString()));
    }

    public boolean has(final Permission permission) {
        return roles.contains(permission.getRole());
    }
}
